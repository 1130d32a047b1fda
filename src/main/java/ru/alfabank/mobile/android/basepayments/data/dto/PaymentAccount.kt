package ru.alfabank.mobile.android.basepayments.data.dto

import java.math.BigDecimal

/** An account that a payment can be made from. */
class PaymentAccount(val name: String, val number: String, val amount: BigDecimal, val currency: String)
