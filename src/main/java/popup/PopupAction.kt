/*
 * Actions PopupResultWrapper reports, where unknown or missing results become DISMISS_ACTION.
 */
package popup

enum class PopupAction { POSITIVE_ACTION, NEGATIVE_ACTION, DISMISS_ACTION }
