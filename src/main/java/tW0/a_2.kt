package tW0

/** The camera device a session is opened on; [a] creates its sessions. */
class a_2(@JvmField val a: Any)
