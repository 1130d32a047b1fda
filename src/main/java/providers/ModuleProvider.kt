package providers

import dependencies.ModuleDependencies
import javax.inject.Provider

/** Provides a module's dependencies; [kind] tells which module asks. */
class ModuleProvider(private val dependencies: ModuleDependencies, val kind: Int) : Provider<ModuleDependencies> {
    override fun get(): ModuleDependencies = dependencies
}
