package targets;

import camera.capture.CaptureTarget;

import java.util.HashSet;

/** The capture targets of a camera that each capture result goes to. */
public final class CaptureTargetGroup {
    public final HashSet<CaptureTarget> targets = new HashSet<>();
}
