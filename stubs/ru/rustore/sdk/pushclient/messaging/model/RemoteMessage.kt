package ru.rustore.sdk.pushclient.messaging.model

/** Stand-in for the RuStore push client's RemoteMessage: data is the message's data. */
class RemoteMessage(val data: Map<String, String>) {
    override fun toString() = "RemoteMessage(data=$data)"
}
