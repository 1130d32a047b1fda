/*
 * Exercises one mapper class from several sides. On instances it tests state reduction and the
 * mapping of effects to commands. Its static helpers build a trimmed filter request, round-trip
 * text through a cipher as one line of Base64, and turn a quote into a card. The integer given to
 * the constructor picks the behaviour: kind 4 creates an enabled toggle state and reads one
 * override, kind 1 reads another, and findValueByNumber maps numbers to content formats.
 */
package app.bonus.mapping

import com.google.android.gms.internal.measurement.g3_2
import commands.CopyText
import commands.RefreshCommand
import content.ContentFormat
import effects.CopyRequested
import effects.Refresh
import filters.BonusFilter
import filters.FilterType
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quotes.InfoBanner
import quotes.QuoteColors
import quotes.QuoteType
import selection.ItemAdded
import selection.SelectionState
import selection.Unchanged
import widgets.ToggleState

@RunWith(RobolectricTestRunner::class)
class PartnersBonusesMapperTest {
    private val scope = MainScope()

    @Test
    fun reducesSelectionAndMapsEffectsToCommands() {
        val m = PartnersBonusesMapper(0)
        val s = SelectionState(setOf("a"))
        // Adding "b" to a state holding {"a"} yields a new state whose set holds both; Unchanged
        // returns the state it was given.
        assertEquals(setOf("b", "a"), (m.reduce(scope, s, ItemAdded("b")) as SelectionState).items)
        assertEquals(s, m.reduce(scope, s, Unchanged))
        assertEquals(RefreshCommand, m.mapEffect(scope, s, Refresh))
        assertEquals(CopyText("x"), m.mapEffect(scope, s, CopyRequested("x")))
    }

    @Test
    fun buildsTheFilterRequestFromSelectedFiltersOnly() {
        val filters = listOf(
            BonusFilter(FilterType.CATEGORY, "food", true),
            BonusFilter(FilterType.CATEGORY, "cars", false),
            BonusFilter(FilterType.OFFER_TYPE, "cashback", true),
        )
        // Only filters marked selected are kept, grouped by their type, so "cars" is dropped and
        // payment methods stay empty; the query is trimmed, and a blank one becomes null.
        val req = PartnersBonusesMapper.createBonusFilterRequest("  cafe ", filters)
        assertEquals("cafe", req.query)
        assertEquals(listOf("cashback"), req.filters.offerTypes)
        assertEquals(listOf("food"), req.filters.categories)
        assertTrue(req.filters.paymentMethods.isEmpty())
        assertNull(PartnersBonusesMapper.createBonusFilterRequest(" ", filters).query)
    }

    @Test
    fun encryptsToOneLineOfBase64AndDecryptsBack() {
        // A fixed 16-byte AES key; the non-ASCII plaintext checks that characters survive
        // encryption, Base64 encoding and the way back.
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
        val enc = PartnersBonusesMapper.encryptToBase64("секрет 42", key, "AES/ECB/PKCS5Padding")
        assertNotEquals("секрет 42", enc)
        assertTrue('\n' !in enc)
        assertEquals("секрет 42", PartnersBonusesMapper.decryptBase64(enc, key, "AES/ECB/PKCS5Padding"))
    }

    @Test
    fun mapsAQuoteWithATagOnlyWhenItHasALabel() {
        val colors = QuoteColors(1, 2, 3)
        // The card's tag comes from the banner's first field, and a null there leaves the card
        // without a tag; the border takes the third color and the given radius.
        val card = PartnersBonusesMapper.mapQuote(QuoteType(InfoBanner("new", "T", "S"), colors, 8f))
        assertEquals("new", card.tag!!.textValue.text)
        assertEquals("T", card.title.text)
        assertEquals(3, card.border.color.color)
        assertEquals(8f, card.border.radii.bottomLeft)
        assertNull(PartnersBonusesMapper.mapQuote(QuoteType(InfoBanner(null, "T", "S"), colors, 8f)).tag)
    }

    @Test
    fun createsReadsFlagsAndMapsFormats() {
        val m = PartnersBonusesMapper(4)
        assertTrue((m.create() as ToggleState).enabled.value)
        // Both values sit in a map on g3_2, keyed by entry name; the mapper of kind 4 reads the
        // value stored under P's name and the mapper of kind 1 the value under E's name.
        g3_2.overrides[g3_2.P.name] = 60_000L
        g3_2.overrides[g3_2.E.name] = "http://127.0.0.1:1/u"
        assertEquals(60_000L, m.read())
        assertEquals("http://127.0.0.1:1/u", PartnersBonusesMapper(1).read())
        // Number 2 maps to HTML, while 3 matches no format and gives null.
        assertEquals(ContentFormat.HTML, m.findValueByNumber(2))
        assertNull(m.findValueByNumber(3))
    }
}
