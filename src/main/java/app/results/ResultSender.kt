package app.results

/** Sends results to the consumer it was given. */
class ResultSender(@JvmField val consumer: Any)
