package Oq1

/** Stand-in for the RuStore push client's RemoteMessage: a is the message's data. */
class a_2(val a: Map<String, String>) {
    override fun toString() = "RemoteMessage(data=$a)"
}
