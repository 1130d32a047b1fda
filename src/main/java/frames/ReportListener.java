package frames;

/** Takes each frame report. */
public interface ReportListener {
    void invoke(FrameReport report);
}
