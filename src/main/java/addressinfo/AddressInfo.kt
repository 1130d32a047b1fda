package addressinfo

/** The bank's text and image about an address change. */
data class AddressInfo(val text: String?, val image: String?)
