package ru.alfabank.mobile.android.widgetuserproducts.data.model

/** A credit product of the user. */
class UserProductCreditDto(val description: String)
