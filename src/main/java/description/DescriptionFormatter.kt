package description

/** Formats the description line of a status cell. */
interface DescriptionFormatter
