package errormodel

/** Makes the error models that screens show. */
interface ErrorModelFactory
