package app.results

/** The result of an operation. */
interface OperationResult {

}
