/*
 * Turns selection and bonus-screen effects into new state or commands, builds filter requests and
 * quote card models, encrypts and decrypts strings as Base64 text, reads a flag value chosen by
 * kind, and maps protobuf numbers to ContentFormat. Filter requests are built by
 * toFiltersRequestDto, which keeps only selected filters and splits their values by type through
 * filterByType; createBonusFilterRequest adds the search query to that.
 */
package app.bonus.mapping

import reducers.EffectMapper
import reducers.StateReducer

import flags.FlagReader

import effects.BonusEffect
import effects.Close
import effects.CopyRequested
import effects.ItemSelected
import effects.LinkClicked
import effects.OfferSelected
import effects.Refresh
import effects.Retry

import commands.CloseCommand
import commands.CopyText
import commands.OpenLink
import commands.RefreshCommand
import commands.RetryCommand
import commands.ShowItem
import commands.ShowOffer

import android.util.Base64

import borders.BorderModel

import cards.QuoteCardModel

import colors.ColorSource

import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.protobuf.Internal

import content.ContentFormat

import dimensions.BottomSpace
import dimensions.BoxSize
import dimensions.TokenSize
import dimensions.TopSpace

import filters.BonusFilter
import filters.FilterType

import java.security.Key

import javax.crypto.Cipher

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.CoroutineScope

import mvi.Command
import mvi.Effect
import mvi.State

import palette.Palette

import widgets.ToggleState
import provider.ValueFactory

import quotes.QuoteType

import ru.alfabank.mobile.android.partnersbonuses.data.dto.BonusFilterRequest
import ru.alfabank.mobile.android.partnersbonuses.data.dto.FiltersRequestDto

import selection.ItemAdded
import selection.SelectionEffect
import selection.SelectionState
import selection.Unchanged

import shapes.CornerRadii

import sizes.SizeToken

import spacing.EvenSpacing
import spacing.Spacing
import spacing.SpacingPair

import spacinghelpers.SpacingFactory

import strings.toSearchQuery

import tags.TagModel
import tags.TagSize
import tags.TagText

import typography.TextModel

class PartnersBonusesMapper(val kind: Int) : FlagReader, StateReducer, EffectMapper, ValueFactory, Internal.EnumLiteMap<ContentFormat> {
    override fun reduce(
        scope: CoroutineScope,
        state: State,
        effect: Effect,
    ): State {
        // Any state that is not a SelectionState, or effect that is not a SelectionEffect, makes
        // the cast throw ClassCastException. ItemAdded puts the new item before the existing ones:
        // items {b} plus item a give a set that iterates a then b. Adding an item already present
        // leaves the content as it was.
        val s = state as SelectionState
        return when (val ev = effect as SelectionEffect) {
            is ItemAdded -> SelectionState(setOf(ev.item) + s.items)
            is Unchanged -> s
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun mapEffect(
        scope: CoroutineScope,
        state: State,
        effect: Effect,
    ): Command? {
        // Effects that carry no data map to singleton commands, and the others pass their fields
        // through. Any other BonusEffect yields null, meaning no command is issued.
        return when (val ev = effect as BonusEffect) {
            is Refresh -> RefreshCommand
            is OfferSelected ->
                ShowOffer(
                    ev.offer,
                    ev.similarOffers,
                    ev.externalId,
                )
            is Close -> CloseCommand
            is LinkClicked -> OpenLink(ev.link)
            is Retry -> RetryCommand
            is CopyRequested -> CopyText(ev.text)
            is ItemSelected -> ShowItem(ev.item)
            else -> null
        }
    }

    companion object {

        /**
         * Values come back in input order. For example, [CATEGORY "food", OFFER_TYPE "cashback",
         * CATEGORY "travel"] with CATEGORY gives ["food", "travel"]. An input with no match gives
         * an empty list.
         */
        @JvmStatic
        fun filterByType(list: ArrayList<BonusFilter>, type: FilterType): ArrayList<String?> =
            list.filter {
                it.type == type
            }.map(BonusFilter::value) as ArrayList<String?>

        @JvmStatic
        fun encryptToBase64(value: String, key: Key, algorithm: String): String {
            // The algorithm string goes straight to Cipher.getInstance, so an unknown
            // transformation throws, and init throws InvalidKeyException for an unsuitable key.
            val cipher = Cipher.getInstance(algorithm)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encryptedBytes = cipher.doFinal(value.toByteArray())
            // NO_WRAP keeps the output on one line, and decryptBase64 decodes with the same flag,
            // so it reverses this method given the matching key and algorithm.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        }

        @JvmStatic
        fun decryptBase64(encryptedBase64Value: String, key: Key, algorithm: String): String {
            val cipher = Cipher.getInstance(algorithm)
            cipher.init(Cipher.DECRYPT_MODE, key)
            val decodedBytes = Base64.decode(encryptedBase64Value, Base64.NO_WRAP)
            // The bytes are turned back into text with the default charset, as toByteArray did
            // when encrypting.
            return String(cipher.doFinal(decodedBytes))
        }

        @JvmStatic
        fun toFiltersRequestDto(list: List<BonusFilter>): FiltersRequestDto {
            // Only selected filters go into the request
            val selected = list.filterTo(ArrayList()) { it.isSelected }
            // Argument order is offer type, payment method, category, payment system.
            return FiltersRequestDto(
                filterByType(selected, FilterType.OFFER_TYPE),
                filterByType(selected, FilterType.PAYMENT_METHOD),
                filterByType(selected, FilterType.CATEGORY),
                filterByType(selected, FilterType.PAYMENT_SYSTEM),
            )
        }

        @JvmStatic
        fun createBonusFilterRequest(query: String?, filters: List<BonusFilter>) =
            BonusFilterRequest(query.toSearchQuery(), null, toFiltersRequestDto(filters))

        /**
         * The card's texts come from quoteType.texts() and its colors from quoteType.colors(). The
         * first tag is built only when the banner has a label.
         */
        @JvmStatic
        fun mapQuote(quoteType: QuoteType): QuoteCardModel {
            val infoBanner = quoteType.texts()

            val descriptionScope = SizeToken.XS2
            // This one size gives the tag box its width and height, the space above the title and
            // the space below the subtitle.
            val logoSize = TokenSize(descriptionScope)

            val textSpacing = SpacingFactory.create(8, "value")
            // The same spacing object fills both sides of the pair.
            val tagParam = SpacingPair(textSpacing, textSpacing)

            val tag = infoBanner.label?.let {
                TagModel(
                    spmsTagVariant = TagSize.X_SMALL,
                    textValue = TagText(
                        it,
                        ColorSource(Palette.tagContent)
                    ),
                    padding = EvenSpacing(Spacing(4)),
                    layout = BoxSize(logoSize, logoSize),
                )
            }

            val background = ColorSource(quoteType.colors().background())
            // The title and subtitle differ only in their text, the numeric style argument and
            // whether logoSize becomes top or bottom space.
            val title = TextModel(
                infoBanner.title,
                null,
                1,
                2130971528,
                ColorSource(quoteType.colors().content()),
                tagParam,
                TopSpace(logoSize),
                null,
            )
            val subtitle = TextModel(
                infoBanner.subtitle,
                null,
                1,
                2130971552,
                ColorSource(quoteType.colors().content()),
                tagParam,
                BottomSpace(logoSize),
                null,
            )
            val borderColor = quoteType.colors().border()
            val radius = quoteType.cornerRadius
            val border = BorderModel(
                ColorSource(borderColor),
                CornerRadii(radius, radius, radius, radius),
            )

            return QuoteCardModel(
                background,
                tag,
                quoteType.tag as TagModel?,
                title,
                subtitle,
                border,
            )
        }
    }

    override fun create(): Any {
        return ToggleState(true)
    }

    override fun read(): Any? {
        // kind selects which measurement flag is read
        return if (kind == 4) {
            e3_2.b.get()
            g3_2.P.a() as Long
        } else {
            e3_2.b.get()
            g3_2.E.a() as String?
        }
    }

    override fun findValueByNumber(i: Int): ContentFormat? {
        // Numbers outside 0 to 2, negatives included, give null, which EnumLiteMap callers read as
        // an unknown value.
        return when (i) {
            0 -> ContentFormat.FORMAT_UNSPECIFIED
            1 -> ContentFormat.PLAIN_TEXT
            2 -> ContentFormat.HTML
            else -> null
        }
    }
}
