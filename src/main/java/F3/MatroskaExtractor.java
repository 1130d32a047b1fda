package F3;

import android.util.SparseArray;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

import java.io.IOException;

import n3.ExtractorInput;

/**
 * The state of a Matroska extractor while DelegatingHandler parses elements into it: the tracks,
 * the block being read (stages I, sizes N, blockTimeUs and blockDurationUs), the segment (s,
 * segmentContentSize), the cues (cueTimesUs, cueClusterPositions) and the current track entry (w).
 * Samples go to each track's queue and the seek map to [extractorOutput].
 */
public final class MatroskaExtractor {
    public final Output extractorOutput;
    public final boolean seekForCuesEnabled;
    public final SparseArray<Track> tracks = new SparseArray<>();
    public final VarintReader varintReader = new VarintReader();
    public final androidx.media3.common.util.ParsableByteArray scratch = new androidx.media3.common.util.ParsableByteArray(8);
    public final androidx.media3.common.util.ParsableByteArray seekEntryIdBytes = new androidx.media3.common.util.ParsableByteArray(4);
    public final androidx.media3.common.util.ParsableByteArray supplementalData = new androidx.media3.common.util.ParsableByteArray(0);
    public Track w;
    public androidx.media3.common.util.LongArray cueTimesUs;
    public androidx.media3.common.util.LongArray cueClusterPositions;
    public int I;
    public int blockTrackNumber;
    public int P;
    public int L;
    public int M;
    public int[] N;
    public int blockFlags;
    public int R;
    public int seekEntryId = -1;
    public long blockTimeUs;
    public long blockDurationUs = C.TIME_UNSET;
    public long clusterTimecodeUs = C.TIME_UNSET;
    public long T;
    public long s = -1;
    public long segmentContentSize = -1;
    public long timecodeScale = C.TIME_UNSET;
    public long durationUs = C.TIME_UNSET;
    public long z = -1;
    public long cuesContentPosition = -1;
    public boolean S;
    public boolean x;
    public boolean seekForCues;
    public boolean G;

    /** Receives the seek map of the stream. */
    public interface Output {
        void seekMap(Object seekMap);
    }

    public MatroskaExtractor(Output output, boolean seekForCuesEnabled) {
        this.extractorOutput = output;
        this.seekForCuesEnabled = seekForCuesEnabled;
    }

    /** Reads from [input] until the scratch holds [length] bytes. */
    public void readScratch(ExtractorInput input, int length) throws IOException {
        if (scratch.limit() >= length) {
            return;
        }
        if (scratch.capacity() < length) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, length));
        }
        input.readFully(scratch.getData(), scratch.limit(), length - scratch.limit(), false);
        scratch.setLimit(length);
    }

    /** A timecode in microseconds, by the [timecodeScale] (nanoseconds per tick). */
    public long scaleTimecodeToUs(long timecode) throws IOException {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        return timecode * timecodeScale / 1000;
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
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }
}
