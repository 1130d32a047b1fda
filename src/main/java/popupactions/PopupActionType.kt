/*
 * Names PopupResultWrapper matches, where CLOSE or unmatched values mean dismissal.
 */
package popupactions

enum class PopupActionType { POSITIVE, NEGATIVE, CLOSE }
