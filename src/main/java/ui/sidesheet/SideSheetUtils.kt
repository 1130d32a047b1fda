/*
 * Gathers stateless byte, hex and bit helpers, a camera picker, Compose, DataStore and
 * fragment-result glue, and item and density mapping in the companion, plus side-sheet geometry on
 * the instance. Only the instance members read behavior and edge, and they choose the left or
 * right branch on every call.
 */
package ui.sidesheet

import android.content.Context
import android.hardware.Camera
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.childWidth
import com.google.android.material.sidesheet.innerMargin
import com.google.android.material.sidesheet.parentInnerEdge
import com.google.android.material.sidesheet.parentWidth
import e1.LocalContext
import extra.ExtraHolder
import fragmentresult.FragmentResults
import itemdata.ItemData
import itemmodel.ItemDetails
import itemmodel.ItemModel
import itemresult.ItemResultMediator
import java.util.Locale
import kotlin.math.max
import androidx.datastore.core.DataStore
import s0.Composer
import s2.SuspendTransform
import z1.DensityWithConverter
import z1.LinearFontScaleConverter
import androidx.fragment.app.FragmentActivity

// Edge 0 places the sheet on the left side, any other value on the right side
class SideSheetUtils(
    val behavior: SideSheetBehavior<*>,
    val edge: Int
) {

    companion object {
        /**
         * Each byte is masked to 0..255 before formatting, so negative bytes print unsigned. For
         * example, "%02x " over [10, -1] gives "0a ff ", which becomes "0A FF" after uppercasing
         * and trimming. A null array gives an empty string.
         */
        fun formatBytes(pFormat: String, pBytes: ByteArray?): String {
            val sBuilder = StringBuilder()
            if (pBytes == null) {
                sBuilder.append("")
            } else {
                for (b in pBytes) {
                    val intVal = b.toInt() and 0xFF
                    sBuilder.append(String.format(pFormat, intVal))
                }
            }
            return sBuilder.toString().uppercase(Locale.getDefault()).trim()
        }

        /**
         * Spaces are stripped before the length check, so "0A FF" yields the bytes 10 and -1. Null
         * or an odd length throws IllegalArgumentException, and a non-hex pair throws
         * NumberFormatException.
         */
        fun hexToBytes(pHexString: String?): ByteArray {
            var sHexString = pHexString ?: throw IllegalArgumentException("Argument can't be null")

            // Remove blank ' ' character (So you can convert a Hex Binary with ' ' to bytes)
            sHexString = sHexString.replace(" ".toRegex(), "")

            if (sHexString.length % 2 != 0) {
                throw IllegalArgumentException("Hex binary needs to be even-length :$pHexString")
            }

            val sBytes = ByteArray(Math.round(sHexString.length / 2f))
            var nIdx = 0
            // Odd indices are skipped because the previous substring already consumed them.
            for (i in 0 until sHexString.length) {
                if (i % 2 != 0) {
                    continue
                }
                val sSub = sHexString.substring(i, i + 2)
                sBytes[nIdx++] = Integer.parseInt(sSub, 16).toByte()
            }

            return sBytes
        }

        /**
         * Bit 0 is the least significant, and index 31 tests the sign bit. isBitSet(5, 2) is true
         * because 5 is binary 101.
         */
        fun isBitSet(pIntVal: Int, pBitIndex: Int): Boolean {
            if (pBitIndex < 0 || pBitIndex > 31) {
                throw IllegalArgumentException(
                    "parameter 'pBitIndex' must be between 0 and 31. pBitIndex=$pBitIndex"
                )
            }
            return pIntVal and (1 shl pBitIndex) != 0
        }

        /**
         * The block is wrapped in a SuspendTransform whose invoke serves as the updateData
         * transform, and updateData's return value is passed back.
         */
        suspend fun executeWithHandler(
            exec: DataStore<Any?>,
            block: Function2<Any?, Any?, Any?>
        ): Any? =
            exec.updateData(SuspendTransform(block, null)::invoke)

        /**
         * The bytes are read big-endian, so [0x01, 0x02] gives 258. With four bytes and the first
         * byte's top bit set, the result is negative; for example, [0xFF, 0, 0, 0] gives
         * -16777216.
         */
        fun bytesToInt(pBytes: ByteArray): Int {
            val sLen = pBytes.size
            if (sLen <= 0 || sLen > 4) {
                throw IllegalArgumentException("Length must be between 1 and 4. Length = $sLen")
            }
            if (pBytes.size < sLen) {
                throw IllegalArgumentException("Length or startPos not valid")
            }
            var sRet = 0
            for (sBytePos in 0 until sLen) {
                val sCur = pBytes[sBytePos].toInt() and 0xFF
                sRet += sCur shl 8 * (sLen - sBytePos - 1)
            }
            return sRet
        }

        /**
         * The listener is registered under REQUEST_ITEM_KEY for activity. It passes action only
         * the item that mediator.getItem maps from the raw result.
         */
        fun FragmentResults.registerItemAction(
            activity: FragmentActivity,
            mediator: ItemResultMediator,
            action: Function1<Any?, Unit>
        ) {
            val listener: Function1<Any?, Unit> = { result -> action(mediator.getItem(result)) }
            setListener(activity, "REQUEST_ITEM_KEY", listener)
        }

        fun findCameraId(requestedId: Int): Int =
            when (val numberOfCameras = Camera.getNumberOfCameras()) {
                0 -> {
                    Log.w("q8.a", "No cameras!")
                    -1
                }

                else -> {
                    // A non-negative requestedId is only checked against the count: with 2
                    // cameras, 1 returns 1 and 5 returns -1. A negative one scans for the first
                    // back-facing camera and falls back to 0 when none is found. With no cameras
                    // at all, the result is -1.
                    val explicitRequest = requestedId >= 0
                    var bestId = requestedId
                    if (!explicitRequest) {
                        // No camera requested: look for the first back-facing one
                        bestId = 0
                        while (bestId < numberOfCameras) {
                            val cameraInfo = Camera.CameraInfo()
                            Camera.getCameraInfo(bestId, cameraInfo)
                            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                break
                            }
                            bestId++
                        }
                    }
                    if (bestId < numberOfCameras) {
                        bestId
                    } else if (explicitRequest) {
                        -1
                    } else {
                        0
                    }
                }
            }

        /**
         * Setting bit 7 flips the byte's sign, so setBit(0, 7) returns -128.
         */
        fun setBit(pByteVal: Byte, pBitIndex: Int): Byte {
            if (pBitIndex < 0 || pBitIndex > 7) {
                throw IllegalArgumentException(
                    "parameter 'pBitIndex' must be between 0 and 7. pBitIndex=$pBitIndex"
                )
            }
            return (pByteVal.toInt() or (1 shl pBitIndex)).toByte()
        }

        fun getDrawableId(
            name: String,
            composer: Composer
        ): Int {
            composer.startReplaceGroup(-256560980)
            val context = composer.consume(LocalContext) as Context
            val identifier = context.run {
                // The name is looked up among drawables of the context's own package, and
                // getIdentifier returns 0 when no such drawable exists.
                resources.getIdentifier(name, "drawable", packageName)
            }
            composer.end(false)
            return identifier
        }

        /**
         * The cast to ExtraHolder throws ClassCastException for any ItemData that does not
         * implement it.
         */
        fun ItemData.toItemModel(): ItemModel =
            ItemModel(
              ItemDetails(
                details.title,
                details.subtitle,
                details.text,
                details.hint,
                details.icon,
                details.image,
                details.background,
                details.badge
              ),
              id,
              name,
              type,
              status,
              description,
              link,
              (this as ExtraHolder).extra
            )

        /**
         * When forScale returns null, a linear converter built from the same font scale is used
         * instead.
         */
        fun createLayoutConfig(context: Context): DensityWithConverter = context.run {
            DensityWithConverter(
              resources.displayMetrics.density,
              resources.configuration.fontScale,
              A1.FontScaleConverterFactory.forScale(resources.configuration.fontScale)
                  ?: LinearFontScaleConverter(resources.configuration.fontScale)
            )
        }
    }

    /**
     * Despite the parameter name, the margin set is the one on the sheet's own edge: left for edge
     * 0, right otherwise.
     */
    fun setStartMargin(
        leftMargin: ViewGroup.MarginLayoutParams,
        start: Int
    ) {
        when (edge) {
            0 -> leftMargin.leftMargin = start
            else -> leftMargin.rightMargin = start
        }
    }

    /**
     * The offset is measured from the child's inner side: its right edge plus innerMargin on the
     * left, its left edge minus innerMargin on the right.
     */
    fun getViewOffset(child: View): Int =
        when (edge) {
            0 -> child.right + behavior.innerMargin
            else -> child.left - behavior.innerMargin
        }

    fun getDirection(): Int =
        when (edge) {
            0 -> 1
            else -> 0
        }

    /**
     * The value is clamped to at least 0. For a right sheet with parentWidth 1080, childWidth 400
     * and innerMargin 16, this is 664.
     */
    val innerOffset: Int
        get() =
            when (edge) {
                0 -> max(0, (behavior.parentInnerEdge + behavior.innerMargin))
                else -> max(0, (behavior.parentWidth - behavior.childWidth - behavior.innerMargin))
            }

    /**
     * With childWidth 400 and innerMargin 16, a left sheet gets -416, past the parent's left side.
     * A right sheet gets parentWidth itself.
     */
    val outerOffset: Int
        get() =
            when (edge) {
                0 -> -behavior.childWidth - behavior.innerMargin
                else -> behavior.parentWidth
            }
}
