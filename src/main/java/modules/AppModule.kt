package modules

/** A module of the app. */
interface AppModule
