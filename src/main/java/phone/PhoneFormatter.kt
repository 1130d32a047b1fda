package phone

object PhoneFormatter {
    /** Formats a Russian number (+7 and ten digits) as "+7 999 123-45-67"; anything else is returned as given. */
    @JvmStatic
    fun format(phone: String, format: PhoneFormat): String {
        val digits = phone.filter(Char::isDigit).let { if (it.length == 11 && (it[0] == '7' || it[0] == '8')) it.substring(1) else it }
        if (digits.length != 10) return phone
        val local = "${digits.substring(0, 3)} ${digits.substring(3, 6)}-${digits.substring(6, 8)}-${digits.substring(8)}"
        return if (format == PhoneFormat.INTERNATIONAL) "+7 $local" else "8 $local"
    }
}
