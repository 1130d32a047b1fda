package ru.alfabank.mobile.android.nonclientdebitform.data.dto

/** A non-client's debit card application; the date is yyyy-MM-dd and the gender "f", "m" or "u". */
data class RegistrationRequest(
    val lastName: String,
    val firstName: String,
    val middleName: String?,
    val phoneNumber: String,
    val email: String,
    val birthDate: String,
    val gender: String,
    val comment: String,
    val isAgreementAccepted: Boolean?,
)
