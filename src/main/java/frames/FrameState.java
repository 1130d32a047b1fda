package frames;

/** How smooth a screen was drawn. */
public enum FrameState {
    NORMAL,
    WITH_SLOW_FRAMES,
    WITH_FROZEN_FRAMES,
    WITH_SLOW_AND_FROZEN_FRAMES
}
