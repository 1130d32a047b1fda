/*
 * Abstract receiver of either an error or a CallbackResult, with a companion of unrelated helpers:
 * sizing a worker pool, showing or hiding a TextView by its text, naming integer modes, reading a
 * descriptor's captured class, slicing text around an editing selection, and building a TitleSpec
 * in which only non-null arguments override the defaults.
 */
package app.font

import android.widget.TextView
import callback.CallbackResult
import color.ColorValue
import editing.EditingState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import locale.LocaleValue
import textmodel.StyledText
import textmodel.TextRangeUtils
import textunit.TextUnitValue
import threading.WorkerThreadFactory
import titles.TitleAlignment
import titles.TitleSpec
import views.ViewVisibility

abstract class TextUtils2 {
    abstract fun onError(error: Throwable)
    abstract fun onResult(result: CallbackResult)

    companion object {

        // Pool size is availableProcessors minus one, clamped to 2..4: one core gives 2, four
        // cores give 3, eight cores give 4.
        fun newExecutor(virtualThreadLauncher: Boolean): ExecutorService {
            val threadFactory = WorkerThreadFactory(virtualThreadLauncher)
            return Executors.newFixedThreadPool(
                max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)), threadFactory
            )
        }
        // Null and empty text both hide the view and leave its previous text untouched; text is
        // assigned only when shown.
        fun setTextOrGone(textView: TextView, text: String?) {
            if (text.isNullOrEmpty()) {
                ViewVisibility.hide(textView)
            } else {
                ViewVisibility.show(textView)
                textView.text = text
            }
        }

        fun Int.isSameMode(mode: Int) = this == mode

        // Maps 0, 1 and 2 to names; any other value, e.g. 5, gives "Invalid(value=5)".
        fun Int.describeMode() = when {
            isSameMode(0) -> "Blocking"
            isSameMode(1) -> "Optional"
            isSameMode(2) -> "Async"
            else -> "Invalid(value=$this)"
        }

        // The class a contextual descriptor was made for, through nullable wrappers; any other
        // descriptor gives null.
        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        fun SerialDescriptor.getSerialKClass(): KClass<*>? {
            return capturedKClass
        }

        fun EditingState.getSelectionText(): StyledText {
            return text.subSequence(
                TextRangeUtils.start(selection),
                TextRangeUtils.end(selection)
            )
        }

        // Takes up to n characters after the selection end, clamped to the text length; e.g. end
        // 8, n 5, length 10 gives 8 to 10.
        fun EditingState.getTextAfter(n: Int): StyledText {
            return text.subSequence(
                startIndex = TextRangeUtils.end(selection),
                endIndex = min(TextRangeUtils.end(selection) + n, text.text.length)
            )
        }

        // Takes up to n characters before the selection start, clamped at 0; e.g. start 3, n 5
        // gives 0 to 3.
        fun EditingState.getTextBefore(n: Int): StyledText {
            return text.subSequence(
                startIndex = max(0, TextRangeUtils.start(selection) - n),
                endIndex = TextRangeUtils.start(selection)
            )
        }

        // Starts from TitleSpec(title)'s own defaults, so a null argument keeps that default
        // rather than clearing the field.
        fun buildTitleParams(
            title: CharSequence,
            textAlignment: TitleAlignment?,
            textSize: Int?,
            textUnit: TextUnitValue? = null,
            textLocale: LocaleValue? = null,
            textEnabled: Boolean? = null,
            textWeight: Float? = null,
            textColor: ColorValue? = null,
        ): TitleSpec {
            val defaults = TitleSpec(title)
            return defaults.copy(
                alignment = textAlignment ?: defaults.alignment,
                size = textSize ?: defaults.size,
                unit = textUnit ?: defaults.unit,
                locale = textLocale ?: defaults.locale,
                enabled = textEnabled ?: defaults.enabled,
                weight = textWeight ?: defaults.weight,
                color = textColor ?: defaults.color
            )
        }
    }
}
