package ru.alfabank.mobile.android.basecardinfo.data.dto

/** A note on an account, of a type, with its text. */
class AccountNoteItem(val type: AccountNoteItemType, val text: String?)

enum class AccountNoteItemType { INFO, WARN }
