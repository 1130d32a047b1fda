package debitformmodel

/** The form's variant: ANOTHER is for applicants who must go to a branch. */
enum class FormVariant { DEFAULT, ANOTHER }
