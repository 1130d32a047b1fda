package ru.alfabank.mobile.android.coreuibrandbook.chipsview

/** One chip: its [id], its [text], and whether it shows an error. */
data class ChipModel(val id: String, val text: String, val isError: Boolean = false)
