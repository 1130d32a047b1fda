package camera.capture;

import resolution.RatioStrategy;
import resolution.SelectionStrategy;
import resolution.SizeStrategy;

/**
 * The shared default capture config is built once, when the class is first loaded.
 */
public final class CaptureDefaults {
    public static final androidx.camera.core.impl.H_2 DEFAULT_CAPTURE_CONFIG;

    static {
        // Resolution is chosen with the default ratio and size strategies.
        final SelectionStrategy selectionStrategy = new SelectionStrategy(RatioStrategy.DEFAULT, SizeStrategy.DEFAULT);
        final DynamicRangeSpec d = DynamicRangeSpec.SDR;
        final ConfigBuilder configBuilder = new ConfigBuilder(1);
        ((androidx.camera.core.impl.Q_2)configBuilder.options).p(androidx.camera.core.impl.l0_2.D0, 4);
        ((androidx.camera.core.impl.Q_2)configBuilder.options).p(androidx.camera.core.impl.J_2.p0, 0);
        ((androidx.camera.core.impl.Q_2)configBuilder.options).p(androidx.camera.core.impl.J_2.x0, selectionStrategy);
        ((androidx.camera.core.impl.Q_2)configBuilder.options).p(androidx.camera.core.impl.l0_2.I0, androidx.camera.core.impl.n0_2.IMAGE_CAPTURE);
        if (!d.equals(d)) {
            throw new UnsupportedOperationException("ImageCapture currently only supports SDR");
        }
        ((androidx.camera.core.impl.Q_2)configBuilder.options).p(androidx.camera.core.impl.I_2.o0, d);
        // The config is built from the options set above, so any new option must be set before
        // this line.
        DEFAULT_CAPTURE_CONFIG = new androidx.camera.core.impl.H_2(androidx.camera.core.impl.T_2.d((androidx.camera.core.impl.Q_2)configBuilder.options));
    }
}
