package config

/** Gives the app's remote configuration. */
interface ConfigProvider
