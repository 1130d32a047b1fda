package F3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import n3.ExtractorInput;

/** Where the samples of one track go: their bytes in order, and each sample's time, flags and size. */
public class SampleQueue {
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    public final List<long[]> samples = new ArrayList<>();

    public void sampleData(ExtractorInput input, int length) throws IOException {
        byte[] bytes = new byte[length];
        input.readFully(bytes, 0, length, false);
        data.write(bytes, 0, length);
    }

    public void sampleData(byte[] bytes) {
        data.write(bytes, 0, bytes.length);
    }

    /** Ends a sample of [size] bytes that ended [offset] bytes before the data written so far. */
    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
        samples.add(new long[] {timeUs, flags, size, offset});
    }
}
