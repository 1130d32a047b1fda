package F3;

import android.util.SparseArray;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

import java.io.IOException;

import n3.ExtractorInput;

/**
 * The state of a Matroska extractor while DelegatingHandler parses elements into it: the tracks
 * (c), the block being read (stages I, sizes N, times J and K), the segment (s, r), the cues (E, F)
 * and the current track entry (w). Samples go to each track's queue and the seek map to [d0].
 */
public final class MatroskaExtractor {
    public final Output d0;
    public final boolean d;
    public final SparseArray<Track> c = new SparseArray<>();
    public final VarintReader b = new VarintReader();
    public final androidx.media3.common.util.ParsableByteArray i = new androidx.media3.common.util.ParsableByteArray(8);
    public final androidx.media3.common.util.ParsableByteArray k = new androidx.media3.common.util.ParsableByteArray(4);
    public final androidx.media3.common.util.ParsableByteArray p = new androidx.media3.common.util.ParsableByteArray(0);
    public Track w;
    public androidx.media3.common.util.LongArray E;
    public androidx.media3.common.util.LongArray F;
    public int I;
    public int O;
    public int P;
    public int L;
    public int M;
    public int[] N;
    public int Q;
    public int R;
    public int y = -1;
    public long J;
    public long K = C.TIME_UNSET;
    public long D = C.TIME_UNSET;
    public long T;
    public long s = -1;
    public long r = -1;
    public long t = C.TIME_UNSET;
    public long v = C.TIME_UNSET;
    public long z = -1;
    public long B = -1;
    public boolean S;
    public boolean x;
    public boolean A;
    public boolean G;

    /** Receives the seek map of the stream. */
    public interface Output {
        void seekMap(Object seekMap);
    }

    public MatroskaExtractor(Output output, boolean seekForCues) {
        this.d0 = output;
        this.d = seekForCues;
    }

    /** Reads from [input] until the scratch holds [length] bytes. */
    public void readScratch(ExtractorInput input, int length) throws IOException {
        if (i.limit() >= length) {
            return;
        }
        if (i.capacity() < length) {
            i.ensureCapacity(Math.max(i.capacity() * 2, length));
        }
        input.readFully(i.getData(), i.limit(), length - i.limit(), false);
        i.setLimit(length);
    }

    /** A timecode in microseconds, by the timecode scale [t] (nanoseconds per tick). */
    public long scaleTimecodeToUs(long timecode) throws IOException {
        if (t == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        return timecode * t / 1000;
    }

    /** Writes a sample of [size] bytes to the track, after its stripped header bytes; returns the sample size. */
    public int writeSampleData(ExtractorInput input, Track track, int size, boolean isBlockGroup) throws IOException {
        int total = size;
        if (track.i != null) {
            track.Y.sampleData(track.i);
            total += track.i.length;
        }
        track.Y.sampleData(input, size);
        return total;
    }

    /** Ends the sample just written to the track. */
    public void commitSampleToOutput(Track track, long timeUs, int flags, int size, int offset) {
        track.Y.sampleMetadata(timeUs, flags, size, offset);
    }

    /** Checks that element [id] is inside a track entry. */
    public void assertInTrackEntry(int id) throws IOException {
        if (w == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    /** Checks that element [id] is inside the cues. */
    public void assertInCues(int id) throws IOException {
        if (E == null || F == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }
}
