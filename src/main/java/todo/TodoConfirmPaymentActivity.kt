package todo

import android.app.Activity

/** The screen that confirms a ToDo payment; its model comes in the EXTRA_MODEL extra. */
class TodoConfirmPaymentActivity : Activity()
