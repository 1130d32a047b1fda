package ru.alfabank.mobile.android.marketplace.data.dto

/** The marketplace's filters. */
data class MarketplaceFiltersResponse(val filters: List<String>)
