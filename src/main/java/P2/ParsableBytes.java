package P2;

/**
 * Bytes read from a stream and parsed from [position] up to [limit]; [a] is the data.
 */
public final class ParsableBytes {
    public byte[] a;
    public int limit;
    public int position;

    public ParsableBytes(int capacity) {
        this.a = new byte[capacity];
    }

    /** Starts over with [newLimit] bytes, growing the data when it is smaller. */
    public void C(int newLimit) {
        if (a.length < newLimit) {
            a = new byte[newLimit];
        }
        limit = newLimit;
        position = 0;
    }

    public void F(int newPosition) {
        position = newPosition;
    }

    /** Reads four bytes as a big-endian unsigned int. */
    public long v() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (a[position++] & 0xFF);
        }
        return value;
    }
}
