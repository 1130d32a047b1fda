package monologue

/** Maps monologue content; handed to the kind-17 holder. */
interface MonologueMapper
