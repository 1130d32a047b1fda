package F3;

import androidx.media3.common.ParserException;

import java.io.IOException;

import n3.ExtractorInput;

/** Reads the EBML variable-length integers of a Matroska stream; [lastLength] is the length of the last one. */
public final class VarintReader {
    public int lastLength;
    private final byte[] scratch = new byte[8];

    /**
     * Reads one varint, without its length-marker bit when [removeLengthMask]. Returns -1 at the
     * end of the input when [allowEndOfInput]; a varint longer than [maximumAllowedLength] bytes
     * is an error.
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        int first = scratch[0] & 0xFF;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((first & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0 || length > maximumAllowedLength) {
            throw ParserException.createForMalformedContainer("Invalid varint: first byte " + first, null);
        }
        input.readFully(scratch, 1, length - 1, false);
        long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) : first;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFF);
        }
        lastLength = length;
        return value;
    }
}
