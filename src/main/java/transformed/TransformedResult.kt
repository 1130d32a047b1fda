package transformed

/** A transformed result. */
interface TransformedResult
