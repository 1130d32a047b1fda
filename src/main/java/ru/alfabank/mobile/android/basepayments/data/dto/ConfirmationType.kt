package ru.alfabank.mobile.android.basepayments.data.dto

/** How an operation is confirmed; AM is at a bank office. */
enum class ConfirmationType { AM, SMS }
