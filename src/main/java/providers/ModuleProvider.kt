package providers

import dependencies.ModuleDependencies

/** Provides a module's dependencies; its kind tells which module asks. */
typealias ModuleProvider = wrappers.FactoryWrapper<ModuleDependencies>
