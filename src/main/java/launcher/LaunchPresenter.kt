package launcher

/** Opens links in the app or outside it. */
class LaunchPresenter(val inAppLauncher: Launcher = Launcher(true), val externalLauncher: Launcher = Launcher(false))
