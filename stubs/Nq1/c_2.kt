package Nq1

/** Stand-in for the RuStore push client's RuStorePushClientException. */
class c_2(message: String?, cause: Throwable? = null) : Exception(message, cause)
