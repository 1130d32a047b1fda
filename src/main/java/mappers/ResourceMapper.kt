package mappers

import resources.ResourcesProvider

/** Maps models to texts with the app's resources; [kind] tells which mapping. */
class ResourceMapper(val resources: ResourcesProvider, val kind: Int)
