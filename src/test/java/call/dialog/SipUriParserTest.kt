/*
 * Checks SipUriParser.parseAddress on a quoted name with an angle-bracketed URI, a tel URI with no
 * user, a bare user@host and plain text. It also checks formatAddress, which writes a contact back
 * as a quoted name followed by a URI in angle brackets.
 */
package call.dialog

import contact.ContactInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SipUriParserTest {
    /**
     * Lists the four parsed fields in a fixed order so that a single assertion covers them all.
     */
    private fun parts(c: ContactInfo) = listOf(c.displayName, c.scheme, c.user, c.host)

    @Test
    fun parseAddressTriesTheThreeFormsThenKeepsTheRawText() {
        // The name and the user are percent-decoded, and the port stays on the host.
        assertEquals(listOf("Bob Smith", "sips", "bob smith", "example.org:5061"),
            parts(SipUriParser.parseAddress("\"Bob%20Smith\" <sips:bob%20smith@example.org:5061>")))
        // Without a host, the part after the scheme is the host, undecoded.
        assertEquals(listOf("", "tel", null, "%2B100"), parts(SipUriParser.parseAddress("<tel:%2B100>")))
        // A bare address fills only the user and host, leaving the name and scheme null. Text that
        // matches no form becomes the user, and an empty string leaves the user null.
        assertEquals(listOf(null, null, "carol", "example.org"), parts(SipUriParser.parseAddress("carol@example.org")))
        assertEquals(listOf(null, null, "just text", null), parts(SipUriParser.parseAddress("just text")))
        assertNull(SipUriParser.parseAddress("").user)
    }

    @Test
    fun formatAddressWritesNameAddrAndWithoutAccountKeepsMissingParts() {
        val contact = ContactInfo(1).apply { displayName = "Bob"; scheme = "sip"; user = "bob"; host = "example.org" }
        // The display name is quoted, followed by scheme:user@host inside angle brackets.
        assertEquals("\"Bob\" <sip:bob@example.org>", SipUriParser.formatAddress(contact))
        sip.SipManager.instance = null
        // No account: missing parts are written as they are.
        assertEquals(" <null:dave@null>", SipUriParser.formatAddress(ContactInfo(1).apply { user = "dave" }))
    }
}
