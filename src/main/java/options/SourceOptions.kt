package options

/** How a value source is read. */
interface SourceOptions
