package camera

/** The primary camera output (the preview): its outputs sort before all others. */
class PrimaryOutput
