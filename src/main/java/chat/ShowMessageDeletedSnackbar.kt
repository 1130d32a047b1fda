package chat

/** Shows the snackbar that tells a message was deleted; handed to the kind-6 holder. */
interface ShowMessageDeletedSnackbar
