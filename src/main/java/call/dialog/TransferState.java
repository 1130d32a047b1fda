/*
 * Stages of a call transfer, from pre-transfer hold to outcome.
 */
package call.dialog;

public enum TransferState {
    NONE,
    PRE_HOLD_BLIND,
    PRE_HOLD_ATTENDED,
    IN_PROGRESS,
    FAILED,
    SUCCESS
}
