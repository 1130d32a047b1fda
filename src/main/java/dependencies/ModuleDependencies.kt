package dependencies

/** What the app hands to a module. */
interface ModuleDependencies
