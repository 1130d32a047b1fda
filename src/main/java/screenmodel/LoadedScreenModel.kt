package screenmodel

/** A loaded screen: its title and items. */
class LoadedScreenModel(val title: String, val items: List<Any?>)
