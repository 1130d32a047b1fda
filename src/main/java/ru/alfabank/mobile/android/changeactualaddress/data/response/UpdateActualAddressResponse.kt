package ru.alfabank.mobile.android.changeactualaddress.data.response

import ru.alfabank.mobile.android.basepayments.data.dto.ConfirmationType

/** The server's answer to an address change. */
data class UpdateActualAddressResponse(val confirmationType: ConfirmationType, val text: String?, val image: String?)
