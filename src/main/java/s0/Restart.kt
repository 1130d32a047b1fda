package s0

/** Calls app.util2.ViewHelpers' composable name again with args (found at run time: the restart lambdas compile apart from it). */
internal fun restart(name: String, vararg args: Any?) {
    Class.forName("app.util2.ViewHelpers").methods.single { it.name == name }.invoke(null, *args)
}
