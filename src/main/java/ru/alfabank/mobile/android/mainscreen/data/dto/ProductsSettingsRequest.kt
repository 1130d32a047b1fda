package ru.alfabank.mobile.android.mainscreen.data.dto

/** The product settings to save. */
data class ProductsSettingsRequest(val settings: List<ProductsSettingsItemDto>)
