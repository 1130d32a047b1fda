/*
 * Checks that CallDialog's setters write each change to AppLog's external logger: the tag gets an
 * AC prefix, and the message gives the call id with the old and new value.
 */
package call.dialog

import logging.AppLog
import logging.ExternalLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sipcall.CallState

@RunWith(RobolectricTestRunner::class)
class CallDialogTest {
    /**
     * Each logged line is stored as tag|message, so one comparison checks both the order and the
     * text.
     */
    private val lines = ArrayList<String>()

    @After
    fun dropLogger() {
        // The external logger is shared, so it is cleared after each test and later tests do not
        // write into this list.
        AppLog.externalLogger = null
    }

    @Test
    fun settersLogOldAndNewValueUnderTheCurrentId() {
        AppLog.externalLogger = ExternalLogger { _, tag, message -> lines.add("$tag|$message") }
        val dialog = CallDialog()
        // The id change from the default 0 is logged under its own tag, and the later lines
        // already use the new id 7; fields not yet set show as null, and activeDialog shows as
        // false.
        dialog.setDialogId(7)
        dialog.setActiveDialog(true)
        dialog.setCallState(CallState.HOLD)
        dialog.setTransferMode(TransferMode.SEND)
        dialog.setTransferState(TransferState.PRE_HOLD_BLIND)
        assertEquals(
            listOf(
                "ACWEBRTCDialog|rename dialog id from: 0 to 7",
                "ACCallDialog|Call ID: 7 - old activeDialog: false new activeDialog: true",
                "ACCallDialog|Call ID: 7 - old callState: null new callState: HOLD",
                "ACCallDialog|Call ID: 7 - old transferMode: null new transferMode: SEND",
                "ACCallDialog|Call ID: 7 - old transferState: null new transferState: PRE_HOLD_BLIND"
            ),
            lines
        )
    }
}
