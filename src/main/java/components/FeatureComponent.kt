package components

import config.ConfigProvider
import contexts.ContextProvider
import mappers.ResourceMapper
import resources.ResourcesProvider

/** A feature's component: what its screens are built from. */
class FeatureComponent(
    val mapper: ResourceMapper,
    val resources: ResourcesProvider,
    val context: ContextProvider,
    val configProvider: ConfigProvider,
)
