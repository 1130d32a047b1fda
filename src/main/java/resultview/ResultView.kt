package resultview

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import resultmodel.ResultModel

/** Shows a result: its texts, one a line, and its suggestion with the suggestion's icon before it. */
class ResultView(context: Context) : TextView(context) {
    fun bind(model: ResultModel) {
        text = listOfNotNull(model.title, model.subtitle, model.description, model.amount?.let { "${it.amount.value} ${it.amount.currency}" }, model.suggestion?.text)
            .joinToString("\n")
        val icon = model.suggestion?.icon
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon?.res ?: 0, 0, 0, 0)
        compoundDrawableTintList = icon?.color?.let { ColorStateList.valueOf(it.color) }
    }
}
