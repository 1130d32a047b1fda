package ru.alfabank.mobile.android.alfacheck.data.dto

/** A card of the card check, as the server sends it. */
data class AlfaCheckCard(
    val id: String,
    val title: String,
    val number: String,
    val iconName: String,
    val status: String?,
    val details: AlfaCheckCardDetails,
)

data class AlfaCheckCardDetails(
    val holderName: String?,
    val phone: String?,
    val note: String?,
    val isNoteVisible: Boolean,
)
