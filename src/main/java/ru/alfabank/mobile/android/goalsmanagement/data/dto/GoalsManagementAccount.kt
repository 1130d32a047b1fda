package ru.alfabank.mobile.android.goalsmanagement.data.dto

import money.Money

/** An account that a goal can be paid from. */
data class GoalsManagementAccount(val name: String, val number: String, val balance: Money, val cardImageUrl: String?)
