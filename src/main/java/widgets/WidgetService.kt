package widgets

/** A dependency handed to the store and bonus helpers; only its type is used there. */
interface WidgetService
