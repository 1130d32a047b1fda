package appdeps

import config.ConfigProvider
import resources.ResourcesProvider

/** What the app hands to a feature's component. */
interface AppDependencies {
    fun getResourcesWrapper(): ResourcesProvider

    fun getConfigProvider(): ConfigProvider
}
