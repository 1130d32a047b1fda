package app.font

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi

object Api31Helper {
    /** The font weight adjustment set by the user, 0 when none is set. */
    @RequiresApi(Build.VERSION_CODES.S)
    @JvmStatic
    fun query(context: Context): Int {
        val adjustment = context.resources.configuration.fontWeightAdjustment
        return if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) 0 else adjustment
    }
}
