/*
 * Bundles several unrelated helpers into one class. Each constructor sets kind and fills the four
 * shared fields in its own way. The helpers are a request queue, a barcode column grid with row
 * pruning and a table dump, outbound flow control that splits a connection window among streams, a
 * card-list mapper, a popup result deliverer and a URL-style string builder. Methods cast the
 * shared fields to the types their constructor stored, so calling one on an instance of another
 * kind fails at the cast. The flow-control methods share one OutboundFlowState per stream, created
 * on first use by stateFor; the connection-level state sits in extra and the initial stream window
 * in code.
 */
package client

import Kd.FrameWriter
import Kd.OutboundFlowState
import Kd.Stream
import Kd.Transport

import La.BarcodeMetadata
import La.BoundingBox
import La.DetectionResultRowIndicatorColumn

import Uh1.DetectionResultColumn

import activities.ResultAwareActivity
import activities.ResultHostActivity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView

import bundles.IndexedBundleWriter

import cardmodel.CardData

import celldetails.DetailType

import cells.CellAlignment
import cells.CellContent
import cells.CellItem

import cellsize.CellSize

import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.android.gms.tasks.Task
import com.google.common.base.Preconditions

import dialog.DialogHeight

import dividers.DividerMode

import fragments.FragmentTools

import imagemodel.ImageModel

import imageurl.ImageUrlFactory

import initializers.IndexedInitializer

import java.io.IOException
import java.util.Collections
import java.util.Formatter
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import okio.Buffer

import listheader.HeaderItem
import listheader.HeaderStyle

import phone.PhoneFormat
import phone.PhoneFormatter

import popupactions.PopupActionType

import popupresult.PopupResultParser

import popupsheet.PopupFragment

import resources.ResourcesProvider

import ru.alfabank.mobile.android.alfacheck.data.dto.AlfaCheckCard

import androidx.fragment.app.FragmentActivity

/**
 * Several unrelated helpers sharing one set of fields. [kind] tells which helper an
 * instance is and thereby how [code], [primary], [secondary] and [extra] are used.
 */
class IpcClient {
    /**
     * Set once by the constructor. It picks which helper the instance is and which toString branch
     * runs.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on kind. It is a counter start of 1 for the queue, the request code, the
     * icon dimension, the column count, the initial stream window, a plain value, or a port where
     * -1 means unset.
     */
    @JvmField
    var code: Int = 0

    /**
     * Depending on kind, this holds the RequestQueue, a lazy value, the host activity, a string,
     * the bounding box, the connection-level flow state, raw bytes, or the path segment list.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Depending on kind, this holds the application context, a view, the request key, the URL
     * factory, barcode metadata, the transport or a name; toString for kind 6 reads it as the
     * scheme.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Depending on kind, this holds the executor, the dialog height, a fragment tag, a string, the
     * column array, the frame writer or a read-only list; toString for kind 6 reads it as the
     * host.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores the application context rather than the passed one, and starts with an empty
     * RequestQueue bound to this client; getInstance is the shared way to build it.
     */
    constructor(context: Context, executor: ScheduledExecutorService) {
        kind = 0
        extra = RequestQueue(this)
        code = 1
        secondary = executor
        primary = context.applicationContext
    }

    /**
     * The lazy value in extra is computed on first access by an IndexedInitializer that receives
     * this instance.
     */
    constructor(view: View, dialogHeight: DialogHeight) {
        kind = 1
        primary = view
        secondary = dialogHeight
        extra = lazy(IndexedInitializer(this, 13))
        code = 2131231112
    }

    /**
     * Keeps the parser's activity so deliverResult can later look up the popup by tag; an empty
     * requestKey selects the onActivityResult route there.
     */
    constructor(requestCode: Int, requestKey: String, tag: String?, popupResultParser: PopupResultParser) {
        kind = 8
        code = requestCode
        primary = requestKey
        secondary = tag
        extra = popupResultParser.activity
    }

    /**
     * Reads one dimension and two strings once; mapCards later passes the dimension in code to the
     * image URL factory.
     */
    constructor(resources: ResourcesProvider, imageUrlFactory: ImageUrlFactory) {
        kind = 5
        primary = imageUrlFactory
        code = resources.getDimension(2131165463).toInt()
        secondary = resources.getString(2131952005)
        extra = resources.getString(2131952006)
    }

    /**
     * The column array has two slots beyond the column count, the first and the last, between
     * which toString picks its reference column; e.g. 3 columns give 5 slots.
     */
    constructor(metadata: BarcodeMetadata, boundingBox: BoundingBox?) {
        kind = 3
        primary = metadata
        val columnCount = metadata.columnCount
        code = columnCount
        extra = boundingBox
        secondary = arrayOfNulls<DetectionResultColumn>(columnCount + 2)
    }

    /**
     * A null transport is rejected. 65535 serves both as the initial per-stream window in code and
     * as the size of the connection-level state, which uses stream id 0.
     */
    constructor(transport: Transport?, frameWriter: FrameWriter?) {
        kind = 2
        Preconditions.checkNotNull(transport, "transport")
        primary = transport
        secondary = frameWriter
        code = 65535
        extra = OutboundFlowState(this, 0, 65535)
    }

    /**
     * A null list becomes an empty list and any other list is wrapped read-only, so it cannot be
     * changed through secondary; format is not stored.
     */
    constructor(format: Int, name: String?, value: Int, items: ArrayList<*>?, data: ByteArray?) {
        kind = 4
        primary = name
        code = value
        secondary = if (items == null) Collections.emptyList<Any>() else Collections.unmodifiableList(items)
        extra = data
    }

    /**
     * Kind 7 leaves every field at its default. Any other kind gets code -1 and a segment list
     * holding one empty string, which toString for kind 6 treats as an unset port and a single
     * empty path segment.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> return
            else -> {
                code = -1
                val segments = ArrayList<String>()
                extra = segments
                segments.add("")
                return
            }
        }
    }

    /** Drops codewords whose row numbers do not fit the rows around them. */
    fun pruneCodewords(column: DetectionResultColumn?) {
        // A null column is ignored.
        if (column != null) {
            // The cast requires a row indicator column; any other column type fails here.
            val indicator = column as DetectionResultRowIndicatorColumn
            val codewords = column.codewords
            for (codeword in codewords) {
                // Row numbers are set on every codeword before the scan below compares them.
                codeword?.setRowNumberAsRowIndicatorColumn()
            }
            val metadata = primary as BarcodeMetadata
            // The indicator's own cleanup against the metadata runs before the row scan.
            indicator.removeIncorrectCodewords(codewords, metadata)
            val boundingBox = column.boundingBox
            val isLeft = indicator.isLeft
            // Left indicators use the left corners of the bounding box and right indicators the
            // right ones.
            val top = if (isLeft) boundingBox.topLeft else boundingBox.topRight
            val bottom = if (isLeft) boundingBox.bottomLeft else boundingBox.bottomRight
            // Only codewords from the top corner's image row up to, but not including, the bottom
            // corner's are scanned.
            val firstRow = column.imageRowToCodewordIndex(top.y.toInt())
            val lastRow = column.imageRowToCodewordIndex(bottom.y.toInt())
            // barcodeRow starts at -1 so a first codeword in row 0 counts as a step of one. E.g.
            // rows 0,0,1,1,1: repeats grow currentRowHeight, and each step of one records the
            // tallest run so far in maxRowHeight.
            var barcodeRow = -1
            var currentRowHeight = 0
            var maxRowHeight = 1
            for (index in firstRow until lastRow) {
                val codeword = codewords[index]
                if (codeword != null) {
                    val rowNumber = codeword.rowNumber
                    var rowDifference = rowNumber - barcodeRow
                    // A dropped codeword leaves barcodeRow and currentRowHeight untouched, so the
                    // next codeword is compared with the last accepted row.
                    if (rowDifference == 0) {
                        currentRowHeight++
                    } else {
                        if (rowDifference == 1) {
                            maxRowHeight = max(maxRowHeight, currentRowHeight)
                            barcodeRow = codeword.rowNumber
                        } else {
                            // A backward jump, a row at or past the row count, or a gap larger than
                            // the index cannot be valid, so the codeword is dropped.
                            if (rowDifference < 0 || rowNumber >= metadata.rowCount || rowDifference > index) {
                                codewords[index] = null
                                continue
                            }
                            // With rows taller than two codewords the gap is scaled by
                            // maxRowHeight - 2; e.g. a jump of 2 with maxRowHeight 4 becomes 4.
                            if (maxRowHeight > 2) {
                                rowDifference *= maxRowHeight - 2
                            }
                            // A jump is accepted only if the scaled gap is smaller than the index
                            // and every one of the gap's slots just before the codeword is empty;
                            // any filled slot drops it.
                            var hasCloseNeighbour = rowDifference >= index
                            var offset = 1
                            while (offset <= rowDifference && !hasCloseNeighbour) {
                                hasCloseNeighbour = codewords[index - offset] != null
                                offset++
                            }
                            if (hasCloseNeighbour) {
                                codewords[index] = null
                                continue
                            }
                            // An accepted jump moves barcodeRow but does not update maxRowHeight.
                            barcodeRow = codeword.rowNumber
                        }
                        // Any change of row restarts the height count at 1.
                        currentRowHeight = 1
                    }
                }
            }
        }
    }

    /**
     * Writes source at once when nothing is queued and the window covers it. Otherwise it writes
     * what the window allows and moves what source still holds into the pending buffer. E.g.
     * window 100, 250 bytes, nothing queued: 100 bytes go out without end-of-stream and the rest
     * wait for a window update.
     */
    fun sendData(outFinished: Boolean, streamId: Int, source: Buffer, flush: Boolean) {
        Preconditions.checkNotNull(source, "source")
        // An unknown stream id makes the call do nothing.
        val stream = (primary as Transport).getStream(streamId) ?: return
        val state = stateFor(stream)
        val window = state.writableWindow()
        // Once data is queued, new data goes behind it even if the window has room, so bytes stay
        // in order.
        val queued = state.hasPendingData()
        val size = source.size.toInt()
        if (!queued && window >= size) {
            state.write(source, size, outFinished)
        } else {
            if (!queued && window > 0) {
                state.write(source, window, false)
            }
            val remaining = source.size.toInt()
            state.pendingWriteBuffer.write(source, remaining.toLong())
            // End-of-stream is OR-ed in so that an earlier request to end the stream is kept until
            // the queue drains.
            state.pendingBufferHasEndOfStream = outFinished or state.pendingBufferHasEndOfStream
        }
        // A flush failure is rethrown unchecked.
        if (flush) {
            try {
                (secondary as FrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Maps code 2 to 2048 and code 3 to 512; any other code gives 0.
     */
    fun capacity(): Int {
        val mode = code
        if (mode != 2) {
            if (mode != 3) {
                return 0
            }
            return 512
        }
        return 2048
    }

    /**
     * Moves every active stream to the new initial window. Streams without state get a fresh state
     * at the new size, and the others change by the difference. E.g. going from 65535 to 70000
     * adds 4465 and returns true; a smaller or equal size returns false.
     */
    fun setInitialWindowSize(newWindowSize: Int): Boolean {
        // Negative sizes throw before code changes.
        if (newWindowSize < 0) {
            throw IllegalArgumentException("Invalid initial window size: $newWindowSize")
        }
        val delta = newWindowSize - code
        code = newWindowSize
        val streams = (primary as Transport).getActiveStreams()
        for (stream in streams) {
            val state = stream.outboundFlowState
            if (state == null) {
                val newState = OutboundFlowState(this, stream.id, code)
                newState.stream = stream
                stream.outboundFlowState = newState
            } else {
                state.incrementStreamWindow(delta)
            }
        }
        return delta > 0
    }

    /**
     * Returns an empty list when there are no cards; otherwise one primary header followed by one
     * left-aligned medium cell per card, in input order.
     */
    fun mapCards(title: String, cards: List<AlfaCheckCard>): List<Any> {
        if (cards.isEmpty()) {
            return emptyList()
        }
        val items = ArrayList<Any>()
        items.add(HeaderItem(title = title, style = HeaderStyle.PRIMARY))
        val cardItems = cards.map { card ->
            val note = if (card.details.isNoteVisible) card.details.note else null
            val id = card.id
            val cardTitle = card.title
            val cardNumber = card.number
            val details = card.details
            var phone = details.phone
            var holderName = ""
            if (phone == null) {
                phone = ""
            }
            val formattedPhone = PhoneFormatter.format(phone, PhoneFormat.INTERNATIONAL)
            val name = details.holderName
            if (name != null) {
                holderName = name
            }
            // The subtitle is the holder name and the internationally formatted phone on two
            // lines. Missing parts become empty strings, trim removes a stray newline, and when
            // nothing is left the subtitle is null.
            val combined = (holderName + "\n" + formattedPhone).trim()
            val text = if (combined.length <= 0) null else combined
            val iconName = card.iconName
            val status = card.status
            val cardData = CardData(id, cardTitle, cardNumber, text, iconName, status, note)
            // The icon URL is built from the dimension read at construction and the card's icon
            // name.
            val iconUrl = (primary as ImageUrlFactory).create(code, iconName)
            val image = ImageModel(
                iconRes = 2131235939,
                url = iconUrl,
                scaleType = ImageView.ScaleType.FIT_XY
            )
            val content = CellContent(
                title = cardTitle,
                subtitle = text,
                value = cardNumber,
                image = image,
                status = card.status,
                detailType = DetailType.ADDITIONAL_INFO
            )
            // CardData travels with the cell alongside its display content.
            CellItem(content, CellAlignment.LEFT, CellSize.MEDIUM, DividerMode.BOTH, cardData)
        }
        items.addAll(cardItems)
        return items
    }

    /**
     * Looks up the popup fragment by the stored tag in the stored activity, sends it the result
     * and dismisses it; a missing activity or fragment makes this do nothing.
     */
    fun deliverResult(resultCode: Int, actionType: PopupActionType?) {
        val activity = extra as FragmentActivity?
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            val found = FragmentTools.findFragment(PopupFragment::class, fragmentManager, secondary as String?)
            var intent: Intent? = null
            val popup = if (found is PopupFragment) found else null
            if (popup != null) {
                val requestKey = primary as String
                // An empty request key takes the onActivityResult route: the popup's result target
                // if it has one, else the activity when it implements either result interface. A
                // non-empty key posts a fragment result under that key instead.
                if (requestKey.length == 0) {
                    val target = popup.resultTarget(true)
                    if (actionType != null) {
                        // Without an action type the intent stays null.
                        intent = Intent()
                        intent.putExtra("POPUP_ACTION_TYPE", actionType.name)
                    }
                    val requestCode = code
                    if (target != null) {
                        target.onActivityResult(requestCode, resultCode, intent)
                    } else {
                        if (activity is ResultHostActivity) {
                            activity.onActivityResult(requestCode, resultCode, intent)
                        }
                        if (activity is ResultAwareActivity) {
                            activity.onActivityResult(requestCode, resultCode, intent)
                        }
                    }
                } else {
                    popup.parentFragmentManager.setFragmentResult(requestKey, FragmentTools.buildBundle(IndexedBundleWriter(actionType, 17)))
                }
                // Dismissal follows the result on both routes.
                popup.dismiss()
            }
        }
    }

    /**
     * Returns the stream's flow state. On first use it creates one sized to the current initial
     * window and attaches it, so later calls share the same object.
     */
    fun stateFor(stream: Stream): OutboundFlowState {
        var state = stream.outboundFlowState
        if (state == null) {
            state = OutboundFlowState(this, stream.id, code)
            state.stream = stream
            stream.outboundFlowState = state
        }
        return state
    }

    fun windowUpdate(stream: Stream?, delta: Int) {
        // A null stream means a connection-level update: the shared window in extra grows and
        // writeStreams shares it out again.
        if (stream == null) {
            (extra as OutboundFlowState).incrementStreamWindow(delta)
            writeStreams()
        } else {
            // For a single stream, the window grows and its queued data is written up to the new
            // writable window. E.g. with room for 100 and 150 queued, 100 bytes go out without
            // end-of-stream.
            val state = stateFor(stream)
            state.incrementStreamWindow(delta)
            val window = state.writableWindow()
            var bytes = min(window, state.writableWindow())
            var written = 0
            var frames = 0
            while (state.hasPendingData() && bytes > 0) {
                val buffer = state.pendingWriteBuffer
                val size = buffer.size
                // The stored end-of-stream flag goes out only with a write that empties the queue;
                // a partial write never ends the stream.
                if (bytes >= size) {
                    val count = size.toInt()
                    written += count
                    state.write(buffer, count, state.pendingBufferHasEndOfStream)
                } else {
                    written += bytes
                    state.write(buffer, bytes, false)
                }
                frames++
                bytes = min(window - written, state.writableWindow())
            }
            // Flushes once, and only if at least one frame was written.
            if (frames > 0) {
                try {
                    (secondary as FrameWriter).flush()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    /** Shares the connection window among the streams, then writes what each was given. */
    fun writeStreams() {
        val transport = primary as Transport
        val streams = transport.getActiveStreams()
        // Allocation spends a local copy of the connection window.
        var connectionWindow = (extra as OutboundFlowState).window
        var length = streams.size
        while (length > 0 && connectionWindow > 0) {
            // Each round offers every stream that still wants bytes an equal share, rounded up.
            // E.g. 100 bytes over 3 streams gives shares of 34, so the third gets at most 32.
            val share = ceil(connectionWindow.toFloat() / length).toInt()
            var remaining = 0
            var index = 0
            while (index < length && connectionWindow > 0) {
                val stream = streams[index]
                val state = stateFor(stream)
                val window = state.window
                val buffer = state.pendingWriteBuffer
                // A stream can take at most what its own window and its pending buffer both allow,
                // minus what it already got in this call, capped by the share and by the
                // connection window left.
                val bytes = min(connectionWindow, min(max(0, min(window, buffer.size.toInt())) - state.allocatedBytes, share))
                if (bytes > 0) {
                    state.allocatedBytes += bytes
                    connectionWindow -= bytes
                }
                // Streams that still want bytes are moved to the front of the list, and the next
                // round visits only those.
                if (max(0, min(state.window, buffer.size.toInt())) - state.allocatedBytes > 0) {
                    streams[remaining] = stream
                    remaining++
                }
                index++
            }
            length = remaining
        }
        val allStreams = transport.getActiveStreams()
        var frames = 0
        // Each stream sends up to its allocation, limited by its writable window. Its allocation
        // is then reset to 0 so the next call starts fresh.
        for (stream in allStreams) {
            val state = stateFor(stream)
            val allocated = state.allocatedBytes
            var bytes = min(allocated, state.writableWindow())
            var written = 0
            while (state.hasPendingData() && bytes > 0) {
                val buffer = state.pendingWriteBuffer
                val size = buffer.size
                if (bytes >= size) {
                    val count = size.toInt()
                    written += count
                    state.write(buffer, count, state.pendingBufferHasEndOfStream)
                } else {
                    written += bytes
                    state.write(buffer, bytes, false)
                }
                frames++
                bytes = min(allocated - written, state.writableWindow())
            }
            state.allocatedBytes = 0
        }
        // One flush covers every frame written in this call.
        if (frames > 0) {
            try {
                (secondary as FrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Queues [message], replacing the queue when it no longer accepts messages.
     *
     * @return the task of the queued message.
     */
    @Synchronized
    fun enqueue(message: Request<*>): Task<*> {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Queueing $message")
        }
        // When offer returns false, a new queue bound to this client takes the message and
        // replaces the old one. The method is synchronized, so the check and the replacement
        // happen together.
        if (!(extra as RequestQueue).offer(message)) {
            val queue = RequestQueue(this)
            extra = queue
            queue.offer(message)
        }
        return message.taskCompletionSource.task
    }

    override fun toString(): String {
        return when (kind) {
            3 -> {
                val columns = secondary as Array<DetectionResultColumn?>
                // The row count comes from the first column slot, or from the last one when the
                // first is empty; with both empty, the !! throws.
                var column = columns[0]
                val columnCount = code
                if (column == null) {
                    column = columns[columnCount + 1]
                }
                Formatter().use { formatter ->
                    for (row in column!!.codewords.indices) {
                        // Each line starts with the row index and has one cell for each of the
                        // columnCount + 2 slots.
                        formatter.format("CW %3d:", row)
                        for (columnIndex in 0 until columnCount + 2) {
                            val other = columns[columnIndex]
                            if (other == null) {
                                formatter.format("    |   ")
                            } else {
                                val codeword = other.codewords[row]
                                if (codeword == null) {
                                    formatter.format("    |   ")
                                } else {
                                    // Each cell shows the codeword's row number and value. A missing column or
                                    // codeword prints as blank.
                                    formatter.format(" %3d|%3d", codeword.rowNumber, codeword.value)
                                }
                            }
                        }
                        formatter.format("%n")
                    }
                    formatter.toString()
                }
            }

            6 -> {
                val builder = StringBuilder()
                builder.append(primary as String)
                builder.append("://")
                val colonIndex = (secondary as String).indexOf(':')
                var defaultPort = -1
                // A host containing a colon is wrapped in brackets, as IPv6 literals are in URLs.
                if (colonIndex != -1) {
                    builder.append('[')
                    builder.append(secondary as String)
                    builder.append(']')
                } else {
                    builder.append(secondary as String)
                }
                var port = code
                // An unset port takes the scheme's default. For other schemes both port and
                // defaultPort stay -1, so no port is printed.
                if (port == -1) {
                    val scheme = primary as String
                    port = if (scheme == "http") {
                        80
                    } else if (scheme == "https") {
                        443
                    } else {
                        -1
                    }
                }
                val scheme = primary as String
                if (scheme == "http") {
                    defaultPort = 80
                } else if (scheme == "https") {
                    defaultPort = 443
                }
                if (port != defaultPort) {
                    builder.append(':')
                    builder.append(port)
                }
                val segments = extra as ArrayList<String>
                val size = segments.size
                // Every segment gets a leading slash, so an empty segment yields a trailing slash.
                for (index in 0 until size) {
                    builder.append('/')
                    builder.append(segments[index])
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    companion object {
        private const val TAG = "MessengerIpcClient"

        /**
         * Holds the single client that getInstance hands out.
         */
        @JvmField
        var instance: IpcClient? = null

        /**
         * Synchronized so concurrent first calls build only one client. The client runs on a
         * single-thread scheduled pool whose configuration callers cannot change.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): IpcClient {
            if (instance == null) {
                instance = IpcClient(
                    context,
                    Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(
                            1,
                            NamedThreadFactory("MessengerIpcClient")
                        )
                    )
                )
            }
            return instance!!
        }
    }
}
