package P2;

import java.util.Arrays;

/** A growable array of longs. */
public final class m_2 {
    private long[] values = new long[32];
    private int size;

    public void a(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public long[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
