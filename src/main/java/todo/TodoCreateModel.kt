package todo

/** The ToDo being created: the alias of the payment template it is for. */
class TodoCreateModel(@JvmField val alias: String)
