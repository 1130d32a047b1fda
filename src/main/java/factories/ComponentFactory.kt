package factories

import appdeps.AppDependencies

/** Makes a feature's component from the app's dependencies; [kind] tells which feature. */
class ComponentFactory(val dependencies: AppDependencies, val kind: Int)
