package launch

/** Where a link or intent is opened. */
interface LaunchTarget
