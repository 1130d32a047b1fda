package af

/** What kind of class a class descriptor describes. */
enum class g_2 { CLASS, INTERFACE, ENUM_CLASS, ANNOTATION_CLASS }
