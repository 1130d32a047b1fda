/*
 * Routes many unrelated jobs through one object: each constructor fixes an integer `kind` and
 * stores one untyped `delegate`, and each method casts `delegate` to the type it needs. A call
 * whose cast does not match what was stored throws ClassCastException. The largest part drives a
 * MatroskaExtractor's parse state: startElement, setLongValue and readBinaryElement read and write
 * shared extractor fields, such as the current track `w`, the block stage `I`, the lace sizes `N`
 * and the cue lists. Other methods detect SIP hold from SDP, forward video frames under a lock,
 * resolve reflected class descriptors, fill a consent EnumMap that toString encodes, and build UI
 * text and cell models.
 */
package app.call

import action.ActionHandler

import amount.AmountFormatter

import app.rules.ConsentSource
import app.rules.ConsentType

import artefacts.ArtefactActionsService
import artefacts.ArtefactsService
import artefacts.CallService
import artefacts.CallServiceA

import backend.BackendService

import cell.CellModel
import cell.ColorRole

import chatapi.ChannelProvider

import chatconfig.ChatConfig

import color.ColorAttr

import cover.CoverDrawable

import description.DescriptionFormatter

import emptystate.EmptyStateFactory

import events.EventCallback

import gateway.GatewayService

import header.HeaderModel
import header.HeaderSize
import header.HeaderTitle

import hint.HintBannerSpannableCreator

import income.DraftRegisterIncomeModel

import initializer.DelegateInitializer

import logging.CallLog

import network.NetworkService

import phonepresenter.PhoneInputPresenter
import phoneview.PhoneInputFragment

import remote.RemoteApiService

import schedulers.AppSchedulers

import sip.SipCall

import sipcall.CallState
import sipcall.SipCallSession

import spannable.SpannableCreator

import status.StatusFactory

import text.TextAlignment
import text.TextModel
import text.TextStyle

import call.dialog.SipUriParser
import call.dialog.TransferState

import android.graphics.Bitmap
import android.graphics.drawable.PaintDrawable
import android.widget.TextView

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import androidx.media3.common.C
import androidx.media3.common.ColorInfo
import androidx.media3.common.ParserException
import androidx.media3.common.util.Assertions
import androidx.work.impl.WorkDatabase

import java.util.Arrays
import java.util.EnumMap
import java.util.Objects
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation

import n3.CryptoData
import n3.Unseekable

import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.pjsip_status_code
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

import artefacts.MarkAsReadRequest

import z.DefaultState

/**
 * Handler whose behaviour is selected by [kind]; [delegate] holds the object it works on.
 */
class DelegatingHandler : Consumer<Any?>, ChannelProvider, uc.BitmapDisplayer, EventCallback, VideoSink, CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Set once by a constructor. Only accept and toString read it, and only the value 29 changes
     * toString's output; the service constructors use it simply to record which overload was
     * called.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this to its own expected type. Only setTarget reassigns it after
     * construction, which is why it is a var and why onFrame reads it under the same lock.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Sets only kind and leaves delegate null. getChannelName and onFrame cope with a null
     * delegate; the other methods cast to non-null types.
     */
    constructor(kind: Int, noDelegate: Boolean) {
        this.kind = kind
    }

    /**
     * The four ActionHandler overloads differ only in the type of the extra parameter, which
     * selects kind 2, 4, 8 or 20; the marker's value is never stored. accept calls the handler the
     * same way for all four.
     */
    constructor(function: ActionHandler) {
        kind = 2
        delegate = function
    }

    constructor(function: ActionHandler, marker: Byte) {
        kind = 4
        delegate = function
    }

    constructor(function: ActionHandler, marker: Char) {
        kind = 8
        delegate = function
    }

    constructor(function: ActionHandler, marker: Int) {
        kind = 20
        delegate = function
    }

    /**
     * Takes any delegate with any kind and checks neither against the other, so the caller must
     * pair them to suit the methods that will be called.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Each single-service constructor stores the service and gives it its own kind code. Of these,
     * only the CallService delegate (kind 19) is used by a method here, markAsRead.
     */
    constructor(service: RemoteApiService) {
        kind = 10
        delegate = service
    }

    constructor(service: ArtefactsService) {
        kind = 17
        delegate = service
    }

    constructor(service: NetworkService) {
        kind = 18
        delegate = service
    }

    constructor(service: BackendService) {
        kind = 26
        delegate = service
    }

    constructor(service: ArtefactActionsService) {
        kind = 16
        delegate = service
    }

    constructor(service: CallService) {
        kind = 19
        delegate = service
    }

    constructor(service: CallServiceA) {
        kind = 21
        delegate = service
    }

    constructor(draftRegisterIncomeModel: DraftRegisterIncomeModel) {
        kind = 1
        delegate = draftRegisterIncomeModel
    }

    constructor(service: GatewayService) {
        kind = 6
        delegate = service
    }

    constructor(hintBannerSpannableCreator: HintBannerSpannableCreator) {
        kind = 7
        delegate = hintBannerSpannableCreator
    }

    /**
     * The entries are copied into a fresh EnumMap, so later putStatus calls change this copy and
     * never the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 29
        delegate = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply {
            putAll(map)
        }
    }

    /**
     * Only statusFactory becomes the delegate; the two formatters are taken as parameters but not
     * kept.
     */
    constructor(
        statusFactory: StatusFactory,
        amountFormatter: AmountFormatter,
        descriptionFormatter: DescriptionFormatter
    ) {
        kind = 12
        delegate = statusFactory
    }

    constructor(packageFragmentProvider: mf.LazyJavaPackageFragmentProvider) {
        kind = 25
        delegate = packageFragmentProvider
    }

    /**
     * Only emptyStateFactory is kept as the delegate.
     */
    constructor(emptyStateFactory: EmptyStateFactory, spannableCreator: SpannableCreator) {
        kind = 22
        delegate = emptyStateFactory
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 28
        delegate = workDatabase
    }

    /**
     * Picks the delegate from kind alone. 24 stores a lazy value created by
     * DelegateInitializer.INSTANCE. 29 stores an empty consent map, so toString prints every type
     * as UNSET until putStatus fills it. Any other kind gets a DefaultState from
     * z.InstanceFactory.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> delegate = lazy(DelegateInitializer.INSTANCE)
            29 -> delegate = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> delegate = z.InstanceFactory.instance.create(DefaultState::class.java)
        }
    }

    /**
     * Handles a binary Matroska element of [size] bytes read from [input].
     */
    fun readBinaryElement(id: Int, size: Int, input: n3.ExtractorInput) {
        // extractor.I is the stage of the current block: 0 means no block in progress, 1 means the
        // track number has been read, and 2 means the header and lace sizes are parsed and frames
        // are being written. For id 161 the stage stays 2 after this call, which is the state that
        // a following id 165 element checks.
        val extractor = delegate as F3.MatroskaExtractor
        val tracks = extractor.tracks
        when (id) {
            // Both ids carry a block: a track-number varint, a 3-byte header and optional lace
            // data. They differ only in how the frames are handled at the end.
            161, 163 -> {
                // Lace-size bytes start after the 3 header bytes and the frame-count byte, which
                // fill scratch indexes 0 to 3. readScratch is passed growing byte totals (3, 4,
                // then offset + 1), and each new byte is read at data[offset].
                var offset = 4
                val scratch = extractor.scratch
                if (extractor.I == 0) {
                    val varintReader = extractor.varintReader
                    // The varint is at most 8 bytes long. Its length goes into P, because every
                    // payload size below is the element size minus P minus the header bytes.
                    extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                    extractor.P = varintReader.lastLength
                    // The duration is cleared for each block; setLongValue id 155 may set it
                    // again.
                    extractor.blockDurationUs = C.TIME_UNSET
                    extractor.I = 1
                    // Resetting scratch makes the header bytes land at index 0.
                    scratch.reset(0)
                }
                // When no track has this number, the block is skipped at the bottom of this branch
                // using size - P.
                val track = tracks.get(extractor.blockTrackNumber)
                if (track != null) {
                    // The track output must have been initialized.
                    Objects.requireNonNull(track.Y)
                    if (extractor.I == 1) {
                        extractor.readScratch(input, 3)
                        // Bits 1 and 2 of the flags byte give the lacing mode 0 to 3. Flags 0x02
                        // give 1 (Xiph), 0x04 give 2 (fixed size) and 0x06 give 3 (EBML).
                        val lacing = (scratch.data[2].toInt() and 6) shr 1
                        if (lacing == 0) {
                            // With no lacing there is one frame holding all of the payload. For
                            // example, size 100 with a 1-byte track number gives 100 - 1 - 3 = 96.
                            extractor.M = 1
                            var sizes = extractor.N
                            // A new array is used only when the old one is null or too short. Its
                            // old contents are not copied, and every slot up to the frame count is
                            // written below.
                            if (sizes == null) {
                                sizes = IntArray(1)
                            } else if (sizes.size < 1) {
                                sizes = IntArray(Math.max(sizes.size * 2, 1))
                            }
                            extractor.N = sizes
                            sizes[0] = size - extractor.P - 3
                        } else {
                            extractor.readScratch(input, 4)
                            // The byte stores the frame count minus one, so 0x02 means 3 frames,
                            // and the count ranges from 1 to 256.
                            val frameCount = (scratch.data[3].toInt() and 0xff) + 1
                            extractor.M = frameCount
                            var sizes = extractor.N
                            // Same growth rule as the single-frame case: the size at least
                            // doubles, and is never below frameCount.
                            if (sizes == null) {
                                sizes = IntArray(frameCount)
                            } else if (sizes.size < frameCount) {
                                sizes = IntArray(Math.max(sizes.size * 2, frameCount))
                            }
                            extractor.N = sizes
                            if (lacing != 2) {
                                if (lacing == 1) {
                                    // Xiph lacing: each size is a run of bytes ending with a byte below 255.
                                    var index = 0
                                    var total = 0
                                    var last = 0
                                    while (true) {
                                        // Only the first M - 1 sizes are coded; the loop leaves
                                        // last pointing at the final frame, whose size is derived
                                        // from what remains.
                                        last = extractor.M - 1
                                        if (index >= last) {
                                            break
                                        }
                                        extractor.N[index] = 0
                                        while (true) {
                                            val next = offset + 1
                                            extractor.readScratch(input, next)
                                            val value = scratch.data[offset].toInt() and 0xff
                                            extractor.N[index] += value
                                            val laced = extractor.N[index]
                                            // Bytes are summed until one is below 255. For
                                            // example, 255 then 10 gives 265 and moves offset
                                            // forward by 2.
                                            if (value != 255) {
                                                total += laced
                                                index++
                                                offset = next
                                                break
                                            }
                                            offset = next
                                        }
                                    }
                                    // The last frame takes the rest of the payload. For example,
                                    // size 1000, P 1, two frames with lace bytes 255 and 10:
                                    // offset is 6 and total is 265, so 1000 - 1 - 6 - 265 = 728.
                                    extractor.N[last] = size - extractor.P - offset - total
                                } else {
                                    if (lacing != 3) {
                                        throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                                    }
                                    // EBML lacing: sizes are varints, later ones stored as signed differences.
                                    var index = 0
                                    var total = 0
                                    var last = 0
                                    while (true) {
                                        last = extractor.M - 1
                                        if (index >= last) {
                                            break
                                        }
                                        extractor.N[index] = 0
                                        var next = offset + 1
                                        extractor.readScratch(input, next)
                                        // A zero byte has no set bit to mark the varint's length,
                                        // so its length cannot be found.
                                        if (scratch.data[offset].toInt() == 0) {
                                            throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                        }
                                        var bit = 0
                                        var value = 0L
                                        while (true) {
                                            if (bit >= 8) {
                                                value = 0L
                                                offset = next
                                                break
                                            }
                                            // This finds the highest set bit; its position is the
                                            // number of extra bytes after the first. For example,
                                            // 0x81 has bit 0 (one byte) and 0x40 has bit 1 (two
                                            // bytes).
                                            val mask = 1 shl (7 - bit)
                                            if ((scratch.data[offset].toInt() and mask) == 0) {
                                                bit++
                                                continue
                                            }
                                            val end = next + bit
                                            extractor.readScratch(input, end)
                                            // The length-marker bit is cleared, and the remaining
                                            // bits become the top of the value.
                                            value = (scratch.data[offset].toInt() and 0xff and mask.inv()).toLong()
                                            // The extra bytes are appended big-endian. For
                                            // example, 0x40 0x05 gives 5.
                                            while (next < end) {
                                                value = (value shl 8) or (scratch.data[next].toInt() and 0xff).toLong()
                                                next++
                                            }
                                            if (index > 0) {
                                                // Sizes after the first are signed differences
                                                // stored with a bias of 2^(7*bit+6) - 1. For one
                                                // byte the bias is 63, so 0xBF (63) decodes to 0 and
                                                // 0x80 (0) decodes to -63.
                                                value -= (1L shl (bit * 7 + 6)) - 1L
                                            }
                                            offset = end
                                            break
                                        }
                                        // The value is range-checked before toInt, so an oversized
                                        // difference raises a ParserException instead of silently
                                        // wrapping.
                                        if (value < -2147483648L || value > 2147483647L) {
                                            throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                        }
                                        var sampleSize = value.toInt()
                                        val laceSizes = extractor.N
                                        if (index != 0) {
                                            // Each difference is added to the previous frame's
                                            // size. For example, a first size of 300 followed by a
                                            // difference of -20 gives 280.
                                            sampleSize += laceSizes[index - 1]
                                        }
                                        laceSizes[index] = sampleSize
                                        total += sampleSize
                                        index++
                                    }
                                    // Same remainder rule as Xiph: the whole element minus the
                                    // track-number length, minus every header and lace byte read,
                                    // minus the sizes already coded.
                                    extractor.N[last] = size - extractor.P - offset - total
                                }
                            } else {
                                // Fixed lacing splits the payload after the 4 header bytes evenly.
                                // For example, size 401, P 1 and 3 frames gives 396 / 3 = 132
                                // each; integer division drops any remainder.
                                val remaining = size - extractor.P - 4
                                val count = extractor.M
                                Arrays.fill(sizes, 0, count, remaining / count)
                            }
                        }
                        val header = scratch.data
                        // The high byte is shifted without masking so its sign carries through:
                        // the timecode is a signed 16-bit offset from clusterTimecodeUs. For
                        // example, 0xFF 0xFE gives -2.
                        val timecode = (header[1].toInt() and 0xff) or (header[0].toInt() shl 8)
                        val clusterTimecode = extractor.clusterTimecodeUs
                        // Uses whatever clusterTimecodeUs the most recent id 231 stored in
                        // setLongValue.
                        extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTimecode
                        // blockFlags is 1 when the track's d is 2, or, for id 163 only, when the
                        // flags top bit 0x80 is set. For id 161 only track.d counts.
                        extractor.blockFlags = if (track.d != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                        extractor.I = 2
                        // L is the index of the next frame to write, and it restarts at 0 for each
                        // block.
                        extractor.L = 0
                    }
                    if (id == 163) {
                        // Each frame is committed at blockTimeUs + L * track.e / 1000, where
                        // track.e is set by setLongValue id 2352003. For example, e = 20000 and L
                        // = 2 add 40.
                        while (extractor.L < extractor.M) {
                            val sampleSize = extractor.writeSampleData(input, track, extractor.N[extractor.L], false)
                            val blockTime = extractor.blockTimeUs
                            extractor.commitSampleToOutput(track, extractor.L * track.e / 1000 + blockTime, extractor.blockFlags, sampleSize, 0)
                            extractor.L++
                        }
                        // Going back to stage 0 lets the next block read a new track number; the
                        // return keeps the skip below from running.
                        extractor.I = 0
                        return
                    }
                    // For id 161 the frames are written with the last argument true and are not
                    // committed here, and the stage stays 2.
                    while (extractor.L < extractor.M) {
                        val sizes = extractor.N
                        // For id 161 the sizes array is overwritten with what writeSampleData
                        // returns for each frame.
                        sizes[extractor.L] = extractor.writeSampleData(input, track, sizes[extractor.L], true)
                        extractor.L++
                    }
                    return
                }
                // The track-number bytes were already consumed, so only size - P bytes remain to
                // skip.
                input.skipFully(size - extractor.P)
                extractor.I = 0
            }
            165 -> {
                // The data is read only while a block is at stage 2.
                if (extractor.I == 2) {
                    val track = tracks.get(extractor.blockTrackNumber) as F3.Track
                    // R comes from setLongValue id 238. Only the combination R == 4 and codec
                    // string "V_VP9" keeps the bytes, in supplementalData, which reset(size)
                    // prepares to hold size bytes; any other case skips them.
                    if (extractor.R == 4 && "V_VP9" == track.b) {
                        val blockAdditional = extractor.supplementalData
                        blockAdditional.reset(size)
                        input.readFully(blockAdditional.data, 0, size, false)
                    } else {
                        input.skipFully(size)
                    }
                }
            }
            16877 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.w
                val codecType = track.g
                // Bytes are kept in track.O only for these two values of track.g, which
                // setLongValue id 16871 sets; for any other value they are skipped.
                if (codecType != 1685485123 && codecType != 1685480259) {
                    input.skipFully(size)
                } else {
                    val data = ByteArray(size)
                    track.O = data
                    input.readFully(data, 0, size, false)
                }
            }
            16981 -> {
                extractor.assertInTrackEntry(id)
                val data = ByteArray(size)
                extractor.w.i = data
                input.readFully(data, 0, size, false)
            }
            18402 -> {
                // Unlike the neighbouring cases, the bytes are read before the track-entry check.
                // They become the key inside CryptoData(1, 0, 0, bytes) on the current track.
                val bytes = ByteArray(size)
                input.readFully(bytes, 0, size, false)
                extractor.assertInTrackEntry(id)
                extractor.w.j = CryptoData(1, 0, 0, bytes)
            }
            21419 -> {
                val seekEntryIdBytes = extractor.seekEntryIdBytes
                // Zeroing first clears bytes left by an earlier entry. The id is then
                // right-aligned in 4 bytes, so 2 bytes 0x12 0x34 read back as 0x00001234 = 4660.
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - size, size, false)
                seekEntryIdBytes.setPosition(0)
                extractor.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.assertInTrackEntry(id)
                val data = ByteArray(size)
                extractor.w.k = data
                input.readFully(data, 0, size, false)
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                val data = ByteArray(size)
                extractor.w.w = data
                input.readFully(data, 0, size, false)
            }
            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    /**
     * Every branch casts delegate to ActionHandler and invokes it with the value, so kind does not
     * change what happens. Any other delegate type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> (delegate as ActionHandler).invoke(value)
            4 -> (delegate as ActionHandler).invoke(value)
            8 -> (delegate as ActionHandler).invoke(value)
            else -> (delegate as ActionHandler).invoke(value)
        }
    }

    /**
     * Clears the hint text, then reports whether the current number is blank to the view attached
     * to the presenter, not directly to this fragment.
     */
    fun updateSubmitState() {
        val fragment = this.delegate as PhoneInputFragment
        (fragment.hintView() as TextView).setText("")
        val presenter = fragment.presenter() as PhoneInputPresenter
        val phone = fragment.phoneNumber()
        (presenter.attachedView() as PhoneInputFragment).setPhoneBlank(phone.isBlank())
    }

    /**
     * Hands the current number to the presenter; any checking is left to onPhoneSubmitted.
     */
    fun submitPhone() {
        val fragment = this.delegate as PhoneInputFragment
        (fragment.presenter() as PhoneInputPresenter).onPhoneSubmitted(fragment.phoneNumber())
    }

    /**
     * Looks for a direction attribute outside video sections. Lines before the first m= line, and
     * lines in audio sections, count. For example, an "a=sendonly" line under m=audio sets onHold,
     * while the same line under m=video is ignored.
     */
    fun updateHoldState(sdp: String): Boolean {
        // The text is split only on CRLF, so a body separated by bare LF is treated as a single
        // line.
        val lines = sdp.split("\r\n".toRegex()).toTypedArray()
        val length = lines.size
        var inVideoSection = false
        var onHold = false
        for (i: Int in 0..<length) {
            val line = lines[i]
            if (line.startsWith("m=")) {
                if (line.contains("video")) {
                    inVideoSection = true
                } else if (line.contains("audio")) {
                    inVideoSection = false
                }
            }
            // Only inactive, sendonly and recvonly count; a=sendrecv or the absence of any
            // direction attribute leaves onHold false. The first match ends the scan.
            if (
                !inVideoSection
                && (line.startsWith("a=inactive")
                        || line.startsWith("a=sendonly")
                        || line.startsWith("a=recvonly"))
            ) {
                onHold = true
                break
            }
        }
        val session = this.delegate as SipCallSession
        // remoteHold records only the SDP result; the state reported below also counts localHold,
        // so a local hold keeps the call in HOLD even when the remote side is active.
        session.remoteHold = onHold
        val held = onHold || session.localHold
        if (held) {
            session.stateListener.onStateChanged(CallState.HOLD)
            val sipCall = session.call
            // A blind transfer that was waiting for the hold starts now. The state becomes
            // IN_PROGRESS before xfer, and becomes FAILED if xfer throws.
            if (sipCall.transfer().transferState == TransferState.PRE_HOLD_BLIND) {
                sipCall.transfer().setTransferState(TransferState.IN_PROGRESS)
                val target = SipUriParser.formatAddress(sipCall.transferTarget)
                CallLog.info("ACPjSipCall", "Transferring to contact: ${target}")
                // The parameters are built by configure and then given the DECLINE status code
                // before they are passed to xfer with the formatted target.
                val callOpParam = CallOpParam(true)
                sipCall.configure(callOpParam, null)
                callOpParam.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE)
                try {
                    sipCall.pjCall.xfer(target, callOpParam)
                } catch (e: Exception) {
                    CallLog.error(e)
                    sipCall.transfer().setTransferState(TransferState.FAILED)
                }
            }
        } else {
            session.stateListener.onStateChanged(CallState.CONNECTED)
        }
        // Returns the combined hold state, not only the remote one.
        return held
    }

    /**
     * Handles an integer-valued Matroska element.
     */
    fun setLongValue(id: Int, value: Long) {
        // Ids that call assertInTrackEntry write to the current track w, which startElement id 174
        // creates. The check-only ids store nothing: they accept one value (or 1 to 2 for id
        // 17029) and throw a ParserException for any other.
        val mkvElementParser = this.delegate as F3.MatroskaExtractor
        when(id) {
            20529 -> {
                if (value != 0L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingOrder ${value} not supported", null)
                }
            }

            20530 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("ContentEncodingScope ${value} not supported", null)
                }
            }

            131 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.d = value.toInt()
            }
            136 -> {
                mkvElementParser.assertInTrackEntry(id)
                // True only for exactly 1; any other value stores false.
                mkvElementParser.w.W = value == 1L
            }
            // Times go through scaleTimecodeToUs before they are stored. Id 155 sets
            // blockDurationUs, id 231 clusterTimecodeUs, and id 179 adds to cueTimesUs.
            155 -> mkvElementParser.blockDurationUs = mkvElementParser.scaleTimecodeToUs(value)
            159 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.P = value.toInt()
            }
            176 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.m = value.toInt()
            }
            179 -> {
                mkvElementParser.assertInCues(id)
                mkvElementParser.cueTimesUs.add(mkvElementParser.scaleTimecodeToUs(value))
            }
            186 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.n = value.toInt()
            }
            215 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.c = value.toInt()
            }
            231 -> mkvElementParser.clusterTimecodeUs = mkvElementParser.scaleTimecodeToUs(value)
            // Read later by readBinaryElement id 165, which keeps that element's data only when
            // this value is 4.
            238 -> mkvElementParser.R = value.toInt()
            241 -> {
                // G keeps only the first value in each group. startElement id 187 clears G, so a
                // second id 241 before the next id 187 is ignored.
                if (!mkvElementParser.G) {
                    mkvElementParser.assertInCues(id)
                    mkvElementParser.cueClusterPositions.add(value)
                    mkvElementParser.G = true
                }
            }
            // startElement id 160 resets S to false and T to 0; here S becomes true and id 30114
            // sets T.
            251 -> mkvElementParser.S = true
            16871 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.g = value.toInt()
            }
            16980 -> {
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
                }
            }
            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
                }
            }
            17143 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
                }
            }
            18401 -> {
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
                }
            }
            18408 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
                }
            }
            // The value is taken relative to s, the segment content position that startElement id
            // 408125543 stores. For example, s = 40 and value = 1000 give z = 1040.
            21420 -> mkvElementParser.z = mkvElementParser.s + value
            21432 -> {
                val mode = value.toInt()
                mkvElementParser.assertInTrackEntry(id)
                // Maps 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Any other value leaves x at the -1 that
                // startElement id 174 set.
                when(mode) {
                    0 -> mkvElementParser.w.x = 0
                    1 -> mkvElementParser.w.x = 2
                    3 -> mkvElementParser.w.x = 1
                    15 -> mkvElementParser.w.x = 3
                }
            }
            21680 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.p = value.toInt()
            }
            21682 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.r = value.toInt()
            }
            21690 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.q = value.toInt()
            }
            21930 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.V = value == 1L
            }
            21938 -> {
                mkvElementParser.assertInTrackEntry(id)
                val track = mkvElementParser.w
                // Ids 21938, 21947 and startElement id 21968 all set y, whether or not a value is
                // stored with it.
                track.y = true
                track.o = value.toInt()
            }
            21998 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.f = value.toInt()
            }
            22186 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.S = value
            }
            22203 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.T = value
            }
            25188 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.Q = value.toInt()
            }
            30114 -> mkvElementParser.T = value
            30321 -> {
                mkvElementParser.assertInTrackEntry(id)
                val mode = value.toInt()
                // Values 0 to 3 are copied as they are; any other value leaves s at -1.
                when(mode) {
                    0 -> mkvElementParser.w.s = 0
                    1 -> mkvElementParser.w.s = 1
                    2 -> mkvElementParser.w.s = 2
                    3 -> mkvElementParser.w.s = 3
                }
            }
            2352003 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.e = value.toInt()
            }
            // Stored as it is, without the scaleTimecodeToUs conversion used for the time ids
            // above.
            2807729 -> mkvElementParser.timecodeScale = value
            21945 -> {
                mkvElementParser.assertInTrackEntry(id)
                when(value.toInt()) {
                    // Swaps 1 and 2; any other value leaves B at -1.
                    1 -> mkvElementParser.w.B = 2
                    2 -> mkvElementParser.w.B = 1
                }
            }
            21946 -> {
                mkvElementParser.assertInTrackEntry(id)
                val colorSpace = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                // The lookup returns -1 for values it cannot map, and then A keeps its -1 default.
                if (colorSpace != -1) {
                    mkvElementParser.w.A = colorSpace
                }
            }
            21947 -> {
                mkvElementParser.assertInTrackEntry(id)
                // y is set before the lookup, so it becomes true even when the transfer value
                // cannot be mapped.
                mkvElementParser.w.y = true
                val colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                if (colorTransfer != -1) {
                    mkvElementParser.w.z = colorTransfer
                }
            }
            21948 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.C = value.toInt()
            }
            21949 -> {
                mkvElementParser.assertInTrackEntry(id)
                mkvElementParser.w.D = value.toInt()
            }
        }
    }

    /**
     * A null config and a config with a null channel both fall back to "AM_CHAT".
     */
    fun getChannelName(): String {
        val config = this.delegate as ChatConfig?
        if (config != null) {
            val channel = config.channel
            if (channel != null) {
                return channel
            }
        }
        return "AM_CHAT"
    }

    /**
     * Stores the completer on the ListFuture and returns a label built from this object's
     * toString, which for kind 29 is the consent encoding.
     */
    fun setResult(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val listFuture = delegate as H.ListFuture
        // The completer may only be set once. A second call fails this check while resultCompleter is non-null.
        Preconditions.checkState(listFuture.resultCompleter == null, "The result can only set once!")
        listFuture.resultCompleter = completer
        return "ListFuture[$this]"
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = setResult(completer)

    /**
     * Nested classes are found through their outer class's descriptor and its inner-class scope.
     * Top-level classes are looked up in the first package fragment for the parent package. Each
     * lookup that fails returns null.
     */
    fun resolveClassDescriptor(javaClass: gf.ReflectJavaClass): af.ClassDescriptor? {
        val fqName = javaClass.fqName()
        if (fqName != null && pf.LightClassOriginKind.SOURCE == null) {
            return null
        }
        // declaringClass is null for a top-level class, and then the package lookup below runs.
        val outerClass = javaClass.klass.declaringClass?.let { gf.ReflectJavaClass(it) }
        if (outerClass != null) {
            // The recursion walks outward until it reaches a top-level class, then resolves inward
            // one level per return.
            val outerDescriptor = resolveClassDescriptor(outerClass)
            val innerScope = outerDescriptor?.unsubstitutedInnerClassesScope()
            val classifier = innerScope?.getContributedClassifier(javaClass.name(), NoLookupLocation.FROM_JAVA_LOADER)
            // A classifier that is not a class descriptor gives null instead of a cast failure.
            return classifier as? af.ClassDescriptor
        }
        if (fqName == null) {
            return null
        }
        val packageFqName = fqName.parent()
        // An empty fragment list gives null.
        val fragment = (this.delegate as mf.LazyJavaPackageFragmentProvider).getPackageFragments(packageFqName).firstOrNull()
        if (fragment == null) {
            return null
        }
        val packageScope = fragment.scope.javaScope
        return packageScope.findClassifierByJavaClass(javaClass.name(), javaClass)
    }

    /**
     * This uses the same lock as onFrame, so a target is never swapped while a frame is being
     * delivered. Passing null makes later frames get dropped with a log line.
     */
    @Synchronized
    fun setTarget(sink: VideoSink?) {
        this.delegate = sink
    }

    /**
     * Closes the image proxy held as the delegate.
     */
    override fun onFailure(error: Throwable) {
        (this.delegate as camera.capture.ImageProxy).close()
    }

    /**
     * The lock is held while the target handles the frame, so setTarget waits until that call
     * returns.
     */
    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        val target = delegate as VideoSink?
        if (target != null) {
            target.onFrame(frame)
        } else {
            CallLog.info("ACWebRTCCall", "Dropping frame in proxy because target is null.")
        }
    }

    override fun onSuccess(result: Any?) {
        val value = result as Void?
    }

    /**
     * Handles the start of a Matroska master element.
     */
    fun startElement(id: Int, contentPosition: Long, contentSize: Long) {
        // Every id, including the three handled first, needs the extractor output to be set;
        // otherwise checkStateNotNull throws.
        val mkvElementParser = delegate as F3.MatroskaExtractor
        Assertions.checkStateNotNull(mkvElementParser.extractorOutput)
        // The three ids checked first are not part of the when below: 475249515 makes new cue
        // lists, 524531317 may output the seek map, and everything else goes through the when.
        if (id != 475249515) {
            if (id != 524531317) {
                when(id) {
                    // Clears S and T, which setLongValue ids 251 and 30114 set later.
                    160 -> {
                        mkvElementParser.S = false
                        mkvElementParser.T = 0L
                    }
                    174 -> {
                        // Each new track entry replaces w. Track-entry ids in setLongValue and
                        // readBinaryElement then write to this track, and to no earlier one, until
                        // the next id 174. Fields use -1 where no value has been read, and others
                        // get fixed starting values such as 1000, 200, 8000 and the string "eng".
                        val track = F3.Track()
                        track.m = -1
                        track.n = -1
                        track.o = -1
                        track.p = -1
                        track.q = -1
                        track.r = 0
                        track.s = -1
                        track.t = 0.0f
                        track.u = 0.0f
                        track.v = 0.0f
                        track.w = null
                        track.x = -1
                        track.y = false
                        track.z = -1
                        track.A = -1
                        track.B = -1
                        track.C = 1000
                        track.D = 200
                        track.E = -1.0f
                        track.F = -1.0f
                        track.G = -1.0f
                        track.H = -1.0f
                        track.I = -1.0f
                        track.J = -1.0f
                        track.K = -1.0f
                        track.L = -1.0f
                        track.M = -1.0f
                        track.N = -1.0f
                        track.P = 1
                        track.Q = -1
                        track.R = 8000
                        track.S = 0L
                        track.T = 0L
                        track.W = true
                        track.X = "eng"
                        mkvElementParser.w = track
                    }
                    187 -> {
                        // Re-enables setLongValue id 241, so the first value of the next group is
                        // recorded.
                        mkvElementParser.G = false
                    }
                    408125543 -> {
                        // s is -1 until a segment is seen. The same position again is accepted,
                        // and a different one throws.
                        val currentPosition = mkvElementParser.s
                        if (currentPosition != -1L && currentPosition != contentPosition) {
                            throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                        }
                        mkvElementParser.s = contentPosition
                        mkvElementParser.segmentContentSize = contentSize
                    }
                    19899 -> {
                        // Clears the id and position left by the previous entry, so an entry that
                        // lacks one of them does not inherit the old value.
                        mkvElementParser.seekEntryId = -1
                        mkvElementParser.z = -1L
                    }
                    20533 -> {
                        mkvElementParser.assertInTrackEntry(id)
                        mkvElementParser.w.h = true
                    }
                    21968 -> {
                        mkvElementParser.assertInTrackEntry(id)
                        mkvElementParser.w.y = true
                    }
                    else -> {}
                }
            } else {
                // x records that the seek map was already output, so later elements with this id
                // do nothing.
                if (mkvElementParser.x) {
                    return
                }
                // If the seek map is not output now, seekForCues records that it is still pending.
                if (!mkvElementParser.seekForCuesEnabled || mkvElementParser.cuesContentPosition == -1L) {
                    // The extractor is declared unseekable with its current durationUs, and x
                    // keeps this from happening twice.
                    mkvElementParser.extractorOutput.seekMap(Unseekable(mkvElementParser.durationUs))
                    mkvElementParser.x = true
                } else {
                    mkvElementParser.seekForCues = true
                }
            }
        } else {
            // Fresh lists replace any earlier ones; setLongValue ids 179 and 241 append to them.
            mkvElementParser.cueTimesUs = androidx.media3.common.util.LongArray()
            mkvElementParser.cueClusterPositions = androidx.media3.common.util.LongArray()
        }
    }

    companion object {
        /**
         * The supporting and description colours use the same attribute value, and the label uses
         * the TERTIARY role's attribute.
         */
        @JvmStatic
        fun createDefaultItem(text: String): CellModel = CellModel(
            textVisibleSupportingColor = ColorAttr(2130971200),
            textVisibleLabelColor = ColorAttr(ColorRole.TERTIARY.attr()),
            textVisibleSupportingDescriptionColor = ColorAttr(2130971200),
            text = text
        )

        /**
         * A centred primary-style text model coloured with the same attribute value used by
         * createDefaultItem.
         */
        @JvmStatic
        fun createTextItem(text: String) = TextModel(
            text = text,
            textStyle = TextStyle.PRIMARY,
            colorText = 2130971200,
            alignment = TextAlignment.CENTER
        )

        /**
         * A large header whose title is coloured with its own attribute value.
         */
        @JvmStatic
        fun createSubtitleItem(
            customText: String
        ) = HeaderModel(
            customText = HeaderTitle(customText, ColorAttr(2130970754)),
            size = HeaderSize.LARGE
        )
    }

    /**
     * Differs from createCaptionItem only in its padding of 4 above and below, against 0.
     */
    fun createHeaderItem(text: String) = TextModel(
        text = android.support.v4.media.session.b_2.S { text },
        paddingTop = 4,
        paddingBottom = 4,
        alignment = TextAlignment.CENTER
    )

    fun createCaptionItem(text: String) = TextModel(
        text = android.support.v4.media.session.b_2.S { text },
        paddingTop = 0,
        paddingBottom = 0,
        alignment = TextAlignment.CENTER
    )

    /**
     * The request pairs the id with its source. subscribeOn moves the subscription to a scheduler
     * built from AppSchedulers.IO, so the call is made there once the Completable is subscribed.
     */
    fun markAsRead(endpoint: String, id: String, source: String): Completable {
        val request = MarkAsReadRequest(id, source)
        return (delegate as CallService).markAsRead(endpoint, request).subscribeOn(Schedulers.from(AppSchedulers.IO))
    }

    /**
     * A null bitmap is passed straight through to the view. A non-null bitmap is wrapped in a
     * CoverDrawable together with the PaintDrawable held as the delegate.
     */
    fun displayImage(bitmap: Bitmap?, imageAware: wc.ImageViewAware, loadedFrom: rc.LoadedFrom?) {
        if (bitmap == null) {
            imageAware.setImageBitmap(bitmap)
        } else {
            val masterCoverDrawable = this.delegate as PaintDrawable
            val coverDrawable = CoverDrawable(masterCoverDrawable, bitmap)
            imageAware.setImageDrawable(coverDrawable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putStatusFromCode(type: ConsentType, code: Int) {
        // Codes 0 and -20 both map to API, and any code not listed maps to UNSET. For example, -30
        // gives TCF and 30 gives INITIALIZATION.
        val source = when (code) {
            0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            -20 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (this.delegate as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    /**
     * Stores the source as given, replacing any earlier one for this type.
     */
    @Suppress("UNCHECKED_CAST")
    fun putStatus(type: ConsentType, source: ConsentSource) {
        (this.delegate as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    /**
     * Only kind 29 has its own text; every other kind uses the default Object text.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = when (kind) {
        29 -> {
            // The output is "1" followed by one code per ConsentType, in the enum's declaration
            // order. Types missing from the map are encoded as UNSET, so every type always
            // contributes a code.
            StringBuilder().apply {
                append("1")
                for (type in ConsentType.values()) {
                    val source = (delegate as EnumMap<ConsentType, ConsentSource>)[type] ?: ConsentSource.UNSET
                    append(ConsentSource.codeOf(source))
                }
            }.toString()
        }
        else -> super.toString()
    }
}
