package confirm

/** What a confirmation is for: the reference of the operation. */
class ConfirmModel(val reference: String?)
