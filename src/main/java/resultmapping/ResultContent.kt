package resultmapping

import android.content.res.Resources

/** The texts of a result screen, as string resources; the description takes the recipient. */
data class ResultContent(private val title: Int, private val subtitle: Int, private val descriptionFormat: Int) {
    fun titleRes(): Int = title

    fun subtitleRes(): Int = subtitle

    fun description(resources: Resources, recipient: String): String = resources.getString(descriptionFormat, recipient)
}
