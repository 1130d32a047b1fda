package frames;

/** The frame state of one screen of an app session. */
public final class FrameReport {
    public final String sessionId;
    public final String screen;
    public final FrameState state;

    public FrameReport(String sessionId, String screen, FrameState state) {
        this.sessionId = sessionId;
        this.screen = screen;
        this.state = state;
    }
}
