package E0

/** An alignment of content inside its bounds. */
interface Alignment
