package address

import addressinfo.AddressInfo

/** The address is confirmed at a bank office: [text] says how. */
data class AddressAm(val text: String?)

/** The address change is shown with the bank's text and image. */
data class AddressInfoState(val bank: AddressInfo)
