package ru.alfabank.mobile.android.premiumlevels.data.dto

/** A benefit of a premium level. */
class BenefitDto(val title: String?, val description: String?)
