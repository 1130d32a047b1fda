package dialoghost

/** A screen that shows dialogs and reads their results under [resultKey]. */
class DialogHost(val resultKey: String)
