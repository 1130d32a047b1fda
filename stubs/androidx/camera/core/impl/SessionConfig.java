// Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (camera-core is not served here).
package androidx.camera.core.impl;

/** The configuration of a capture session, with its repeating capture configuration and its outputs. */
public class SessionConfig {
    private final CaptureConfig repeatingCaptureConfig = new CaptureConfig();

    public CaptureConfig getRepeatingCaptureConfig() {
        return repeatingCaptureConfig;
    }

    /** One output of a session: the surface it goes to. */
    public abstract static class OutputConfig {
        public abstract DeferrableSurface getSurface();

        public static Builder builder(DeferrableSurface surface) {
            return new Builder().setSurface(surface);
        }

        public static final class Builder {
            private DeferrableSurface surface;

            Builder() {
            }

            public Builder setSurface(DeferrableSurface surface) {
                this.surface = surface;
                return this;
            }

            public OutputConfig build() {
                final DeferrableSurface built = surface;
                return new OutputConfig() {
                    @Override
                    public DeferrableSurface getSurface() {
                        return built;
                    }
                };
            }
        }
    }
}
