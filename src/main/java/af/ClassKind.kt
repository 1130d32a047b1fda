package af

/** What kind of class a class descriptor describes. */
enum class ClassKind { CLASS, INTERFACE, ENUM_CLASS, ANNOTATION_CLASS }
