/*
 * Mutable state of one call dialog: its active flag, call state, numeric id, and transfer mode and
 * state. Each setter logs the old and new value with the current dialog id before assigning, so
 * the debug log traces changes made through setters. The public fields can also be written
 * directly, which skips that logging.
 */
package call.dialog;

import logging.AppLog;
import sipcall.CallState;

public final class CallDialog {
    public boolean activeDialog;
    public CallState callState;
    public int dialogId;
    public TransferMode transferMode;
    public TransferState transferState;

    public void setActiveDialog(boolean activeDialog) {
        AppLog.debug("CallDialog", "Call ID: " + this.dialogId + " - old activeDialog: " + this.activeDialog + " new activeDialog: " + activeDialog);
        this.activeDialog = activeDialog;
    }

    public void setCallState(CallState callState) {
        AppLog.debug("CallDialog", "Call ID: " + this.dialogId + " - old callState: " + this.callState + " new callState: " + callState);
        this.callState = callState;
    }

    public void setDialogId(int dialogId) {
        // Uses its own log tag and logs old and new ids rather than prefixing a call id, since the
        // id itself is what changes.
        AppLog.debug("WEBRTCDialog", "rename dialog id from: " + this.dialogId + " to " + dialogId);
        this.dialogId = dialogId;
    }

    public void setTransferMode(TransferMode transferMode) {
        AppLog.debug("CallDialog", "Call ID: " + this.dialogId + " - old transferMode: " + this.transferMode + " new transferMode: " + transferMode);
        this.transferMode = transferMode;
    }

    public void setTransferState(TransferState transferState) {
        AppLog.debug("CallDialog", "Call ID: " + this.dialogId + " - old transferState: " + this.transferState + " new transferState: " + transferState);
        this.transferState = transferState;
    }
}
