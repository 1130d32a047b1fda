/*
 * Declares the screen's Command types: singletons for refresh, close and retry, and data classes
 * carrying an offer, link, text or item.
 */
package commands

import mvi.Command

/** Commands of the partners' bonuses screen. */
object RefreshCommand : Command

object CloseCommand : Command

object RetryCommand : Command

data class ShowOffer(val offer: Any?, val similarOffers: List<Any?>, val externalId: String?) : Command

data class OpenLink(val link: String) : Command

data class CopyText(val text: String) : Command

data class ShowItem(val item: Any?) : Command
