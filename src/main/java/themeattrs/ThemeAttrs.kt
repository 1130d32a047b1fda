package themeattrs

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** Values of theme attributes. */
object ThemeAttrs {
    /** The colour that [attr] gives in [context]'s theme, directly or through a colour resource. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        require(context.theme.resolveAttribute(attr, value, true)) { "attribute $attr is not set in the theme" }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
