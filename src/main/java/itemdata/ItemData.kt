/*
 * Holds an item as received: its identifying strings, a nested Details of optional texts and
 * picture names, and extra exposed through ExtraHolder.
 */
package itemdata

import extra.ExtraHolder

/** An item as it is received. */
class ItemData(
    val details: Details,
    val id: String,
    val name: String,
    val type: String,
    val status: String,
    val description: String?,
    val link: String?,
    override val extra: Any?,
) : ExtraHolder {
    /**
     * All eight fields are nullable strings, kept as given with no defaults or checks.
     */
    class Details(
        val title: String?,
        val subtitle: String?,
        val text: String?,
        val hint: String?,
        val icon: String?,
        val image: String?,
        val background: String?,
        val badge: String?,
    )
}
