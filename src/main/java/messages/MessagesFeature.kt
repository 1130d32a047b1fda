package messages

/** The messages feature; handed to the kind-6 holder. */
interface MessagesFeature
