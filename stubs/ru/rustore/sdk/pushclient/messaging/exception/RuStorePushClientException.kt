package ru.rustore.sdk.pushclient.messaging.exception

/** Stand-in for the RuStore push client's RuStorePushClientException. */
class RuStorePushClientException(message: String?, cause: Throwable? = null) : Exception(message, cause)
