package R1

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawables by id. */
object Drawables {
    /** The drawable [id] in [context]'s theme, or null when it cannot be loaded. */
    @JvmStatic
    fun getDrawableOrNull(context: Context, id: Int): Drawable? =
        try {
            ContextCompat.getDrawable(context, id)
        } catch (e: Resources.NotFoundException) {
            null
        }
}
