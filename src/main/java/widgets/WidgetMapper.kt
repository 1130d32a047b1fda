package widgets

/** Maps widgets; handed to the kind-5 holder. */
interface WidgetMapper
