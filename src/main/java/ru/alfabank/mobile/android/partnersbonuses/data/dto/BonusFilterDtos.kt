/*
 * Shapes a bonus offer search: free-text query, sort key and four filter lists whose entries may
 * be null.
 */
package ru.alfabank.mobile.android.partnersbonuses.data.dto

data class FiltersRequestDto(
    val offerTypes: List<String?>,
    val paymentMethods: List<String?>,
    val categories: List<String?>,
    val paymentSystems: List<String?>,
)

data class BonusFilterRequest(val query: String?, val sort: String?, val filters: FiltersRequestDto)
