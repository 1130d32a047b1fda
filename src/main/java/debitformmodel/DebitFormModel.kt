package debitformmodel

import ru.alfabank.mobile.android.nonclientdebitform.data.dto.Gender

/** What the applicant has filled in; the birth date is dd.MM.yyyy. */
data class DebitFormModel(
    val variant: FormVariant = FormVariant.DEFAULT,
    val lastName: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val isMiddleNameAbsent: Boolean = false,
    val phoneNumber: String? = null,
    val email: String? = null,
    val birthDate: String? = null,
    val gender: Gender = Gender.UNKNOWN,
    val comment: String? = null,
    val isAgreementVisible: Boolean? = null,
    val isAgreementAccepted: Boolean? = null,
    val passportNumber: String? = null,
)
