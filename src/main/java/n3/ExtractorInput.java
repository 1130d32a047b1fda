package n3;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** The input of an extractor: reads and skips bytes of a stream. */
public class ExtractorInput {
    private final InputStream stream;

    public ExtractorInput(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Reads [length] bytes into [target] at [offset]. Returns false at the end of the input when
     * [allowEndOfInput] and nothing was read; throws EOFException when the input ends otherwise.
     */
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int read = 0;
        while (read < length) {
            int count = stream.read(target, offset + read, length - read);
            if (count < 0) {
                if (allowEndOfInput && read == 0) {
                    return false;
                }
                throw new EOFException();
            }
            read += count;
        }
        return true;
    }

    /** Skips [length] bytes. */
    public void skipFully(int length) throws IOException {
        readFully(new byte[length], 0, length, false);
    }
}
