package resources

/** A dimension resource, by id. */
class Dimen(val id: Int)
