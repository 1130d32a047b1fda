package debitformfragment

import android.content.Context

/** The debit form's screen, hosted in [host]. */
class DebitFormFragment(private val host: Context) {
    fun requireHostContext(): Context = host
}
