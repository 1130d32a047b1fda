/*
 * The bonuses screen's effects: the objects carry no data, while the classes carry the offer,
 * link, text or item involved.
 */
package effects

import mvi.Effect

/** Effects of the partners' bonuses screen. */
interface BonusEffect : Effect

object Refresh : BonusEffect

object Close : BonusEffect

object Retry : BonusEffect

class OfferSelected(val offer: Any?, val similarOffers: List<Any?>, val externalId: String?) : BonusEffect

class LinkClicked(val link: String) : BonusEffect

class CopyRequested(val text: String) : BonusEffect

class ItemSelected(val item: Any?) : BonusEffect
