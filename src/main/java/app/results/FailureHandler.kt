package app.results

/** Handles the errors of an operation. */
class FailureHandler(val onError: (Exception) -> Unit)
