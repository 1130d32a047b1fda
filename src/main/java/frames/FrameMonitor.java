package frames;

/** Watches frame durations (ms): above [slowFrameThreshold] a frame is slow; reports go to [listener]. */
public final class FrameMonitor {
    public final long slowFrameThreshold;
    public ReportListener listener;

    public FrameMonitor(long slowFrameThreshold) {
        this.slowFrameThreshold = slowFrameThreshold;
    }
}
