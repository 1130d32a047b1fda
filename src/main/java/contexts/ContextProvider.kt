package contexts

import appdeps.AppDependencies
import resources.ResourcesProvider

/** What a feature's screens need from the app: its resources and dependencies. */
class ContextProvider(val resources: ResourcesProvider, val dependencies: AppDependencies) {
    companion object {
        @JvmStatic
        fun from(resources: ResourcesProvider, dependencies: AppDependencies) = ContextProvider(resources, dependencies)
    }
}
