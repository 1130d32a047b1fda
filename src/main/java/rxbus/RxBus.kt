package rxbus

/** The app's event bus, handed to rules that post to it. */
interface RxBus
