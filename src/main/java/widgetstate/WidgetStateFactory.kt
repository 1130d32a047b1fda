package widgetstate

/** Makes widget states; handed to the kind-5 holder. */
interface WidgetStateFactory
