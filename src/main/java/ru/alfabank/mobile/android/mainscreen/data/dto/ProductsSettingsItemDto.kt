package ru.alfabank.mobile.android.mainscreen.data.dto

/** One product setting, on or off. */
data class ProductsSettingsItemDto(val name: String, val state: Boolean)
