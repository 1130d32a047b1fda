package navigation

/** Something that can finish its screen. */
interface Finishable
