/*
 * Transfer role of a call dialog: none, received, sent or replaced.
 */
package call.dialog;

public enum TransferMode {
    NONE,
    RECEIVED,
    SEND,
    REPLACED
}
