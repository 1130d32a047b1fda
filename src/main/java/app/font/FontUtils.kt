/*
 * Gathers unrelated helpers: list bound checks, FontCache construction, type lookups on metadata
 * messages, scanners over backslash-escaped text, and adjustment of a packed text range after a
 * block of text is deleted. In the metadata lookups a bitField flag chooses an inline value or an
 * id resolved through the TypeTable, and the first matching flag wins. The scanners skip a
 * backslash and its escapable successor via Escapes.isEscapable and report failure as -1.
 */
package app.font

import android.content.Context
import android.os.Build
import deserialization.TypeTable
import loading.ResourceFontLoader
import metadata.ProtoFunction
import metadata.ProtoProperty
import metadata.ProtoType
import metadata.ProtoValueParameter
import ranges.TextRanges
import textmodel.TextRangeUtils

var useFallback = false

var fontScale = 0f

/**
 * Valid indices are 0 until size, so an empty list rejects every index.
 */
fun checkIndex(index: Int, list: List<*>) {
    val size = list.size
    if (index !in 0 until size) {
        throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
    }
}

/**
 * Order is checked before bounds, so (5, 3) throws IllegalArgumentException even when out of
 * range; fromIndex == toIndex == size passes as an empty range.
 */
fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
    val size = list.size
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

/**
 * On API 31 and up the async loader gets Api31Helper.query's adjustment; older platforms use 0 and
 * never call the helper.
 */
fun Context.createCache(): FontCache {
    val identityXmlLoader = ResourceFontLoader(this,8)


    val adjustment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Api31Helper.query(this)
    } else {
        0
    }

    val identityAsyncLoader = AsyncFontLoader(adjustment)


    return FontCache(identityXmlLoader, identityAsyncLoader)
}

fun isSameInt(a: Int, b: Int) = !(a != b)


/**
 * Bit 0x100 marks an inline type and bit 0x200 a TypeTable id; inline wins if both are set, and
 * neither gives null.
 */
fun getExpandedType(
    type: ProtoType,
    typeTable: TypeTable
): ProtoType? {
    return when {
        (type.bitField and 0x100) == 256 -> type.expandedType
        (type.bitField and 0x200) == 512 -> typeTable[type.expandedTypeId]
        else -> null
    }
}

/**
 * hasReceiverType is tested before bit 0x40, so an inline receiver takes priority over a table id.
 */
fun getReceiverType(
    function: ProtoFunction,
    typeTable: TypeTable
) = when {
    function.hasReceiverType() -> function.receiverType
    (function.bitField and 0x40) == 64 -> typeTable[function.receiverTypeId]
    else -> null
}


/**
 * Bits 8 (inline) and 0x10 (table id); with neither, error throws IllegalStateException instead of
 * returning null.
 */
fun getFunctionReturnType(
    function: ProtoFunction,
    typeTable: TypeTable
) = when {
    (function.bitField and 8) == 8 -> function.returnType
    (function.bitField and 0x10) == 16 -> typeTable[function.returnTypeId]
    else -> error("No returnType in ProtoBuf.Function")
}

fun getPropertyReturnType(
    property: ProtoProperty,
    typeTable: TypeTable
) = when {
    (property.bitField and 8) == 8 -> property.returnType
    (property.bitField and 0x10) == 16 -> typeTable[property.returnTypeId]
    else -> error("No returnType in ProtoBuf.Property")
}

// Returns the end of a destination written either as <...> or as a run without
// spaces whose parentheses are balanced; -1 if there is none.
fun skipTypeName(startIndex: Int, desc: CharSequence): Int {
    if (startIndex >= desc.length) {
        return -1
    }

    var parenCount = 0

    // The bracketed form allows spaces and returns the index after '>', e.g. 5 for "<a b>", or -1
    // on a newline, a second '<' or the end of the text.
    if (desc[startIndex] == '<') {
        var i = startIndex + 1
        while (i < desc.length) {
            if (desc[i] == '\n' || desc[i] == '<') {
                return -1
            }
            if (desc[i] == '>') {
                return i + 1
            }
            if (desc[i] == '\\' && Escapes.isEscapable(i + 1, desc)) {
                i++
            }
            i++
        }
        return -1
    }

    // The bare form ends before an unmatched ')', a space, NUL or a control character, e.g.
    // "a(b)c) x" returns 5; more than 32 open parentheses fail, and reaching the end accepts the
    // rest.
    var i = startIndex
    while (i < desc.length) {
        val current = desc[i]
        when (current) {
            '\\' -> {
                if (Escapes.isEscapable(i + 1, desc)) {
                    i++
                }
                i++
            }
            '(' -> {
                if (++parenCount > 32) {
                    return -1
                }
                i++
            }
            ')' -> {
                if (parenCount != 0) {
                    parenCount--
                    i++
                } else {
                    // An unmatched ')' at the very start still returns startIndex, an empty
                    // destination, not -1.
                    return i
                }
            }
            ' ', '\u0000' -> {
                return if (i == startIndex) -1 else i
            }
            else -> {
                if (Character.isISOControl(current)) {
                    if (i == startIndex) return -1
                    return i
                }
                i++
            }
        }
    }
    return desc.length
}

/**
 * Returns the index of the closing ']', -1 if a '[' comes first, or desc.length if there is none;
 * e.g. "ab]c" from 0 gives 2.
 */
fun findArrayTypeEnd(
    startIndex: Int,
    desc: CharSequence
): Int {
    var i = startIndex
    while (i < desc.length) {
        when (desc[i]) {
            '[' -> {
                return -1
            }
            ']' -> {
                return i
            }
            '\\' -> {
                if (Escapes.isEscapable(i + 1, desc)) {
                    i++
                }
            }
        }
        i++
    }
    return desc.length
}

/**
 * Returns the first unescaped lookFor, or desc.length if absent; when looking for ')', an earlier
 * '(' gives -1, as in "a(b)".
 */
fun indexOfUnescaped(
    desc: CharSequence,
    startIndex: Int,
    lookFor: Char
): Int {
    var i = startIndex
    while (i < desc.length) {
        when {
            desc[i] == '\\' && Escapes.isEscapable(i + 1, desc) -> {
                i++
            }
            desc[i] == lookFor -> {
                return i
            }
            lookFor == ')' && desc[i] == '(' -> {
                return -1
            }
        }
        i++
    }
    return desc.length
}

/**
 * Uses bit 4 (inline) and bit 8 (table id), lower bits than the function and property readers;
 * with neither it throws.
 */
fun getValueParameterType(
    parameter: ProtoValueParameter,
    typeTable: TypeTable
) = when {
    (parameter.bitField and 4) == 4 -> parameter.type
    (parameter.bitField and 8) == 8 -> typeTable[parameter.typeId]
    else -> error("No type in ProtoBuf.ValueParameter")
}


/**
 * Shifts inner as if the block's text were deleted; e.g. inner [10,20) after block [2,5) becomes
 * [7,17), and [3,12) containing block [5,8) becomes [3,9).
 */
fun intersectTextRange(innerTextRange: Long, blockTextRange: Long): Long {
    val innerStartOffset: Int
    val innerEndOffset: Int
    when {
        // Ranges overlap
        TextRangeUtils.start(blockTextRange) < TextRangeUtils.end(innerTextRange) && TextRangeUtils.start(innerTextRange) < TextRangeUtils.end(blockTextRange) -> {
            // Inner lies within the block
            if (TextRangeUtils.start(blockTextRange) <= TextRangeUtils.start(innerTextRange) && TextRangeUtils.end(innerTextRange) <= TextRangeUtils.end(
                    blockTextRange
                )
            ) {
                // Collapses to an empty range at the block start, e.g. [6,7) inside [5,8) gives
                // [5,5).
                innerStartOffset = TextRangeUtils.start(blockTextRange)
                innerEndOffset = TextRangeUtils.start(blockTextRange)
            } else if (TextRangeUtils.start(innerTextRange) <= TextRangeUtils.start(blockTextRange) && TextRangeUtils.end(
                    blockTextRange
                ) <= TextRangeUtils.end(innerTextRange)
            ) {
                // Block lies within inner
                innerStartOffset = TextRangeUtils.start(innerTextRange)
                innerEndOffset = TextRangeUtils.end(innerTextRange) - TextRangeUtils.length(blockTextRange)
            } else {
                // Partial overlap
                val overlappingStart =
                    TextRangeUtils.start(innerTextRange) < TextRangeUtils.end(blockTextRange) && TextRangeUtils.start(
                        blockTextRange
                    ) <= TextRangeUtils.start(innerTextRange)
                // Inner starting inside the block clamps to the block start and shifts left, e.g.
                // [6,12) with block [5,8) gives [5,9); inner ending inside it is cut at the block
                // start, so [3,7) gives [3,5).
                when {
                    overlappingStart -> {
                        innerStartOffset = TextRangeUtils.start(blockTextRange)
                        innerEndOffset = TextRangeUtils.end(innerTextRange) - TextRangeUtils.length(blockTextRange)
                    }
                    else -> {
                        innerStartOffset = TextRangeUtils.start(innerTextRange)
                        innerEndOffset = TextRangeUtils.start(blockTextRange)
                    }
                }
            }
        }
        // Inner before the block. So keep it.
        TextRangeUtils.end(innerTextRange) <= TextRangeUtils.start(blockTextRange) -> {
            // The strict < in the overlap test sends a range ending exactly at the block start
            // here, unchanged.
            innerStartOffset = TextRangeUtils.start(innerTextRange)
            innerEndOffset = TextRangeUtils.end(innerTextRange)
        }
        else -> {
            // Inner after the block. So shift to left.
            innerStartOffset = TextRangeUtils.start(innerTextRange) - TextRangeUtils.length(blockTextRange)
            innerEndOffset = TextRangeUtils.end(innerTextRange) - TextRangeUtils.length(blockTextRange)
        }
    }
    return TextRanges.pack(innerStartOffset, innerEndOffset)
}
