/*
 * Builds the default image-capture configuration once, when the class loads. It sets surface
 * occupancy priority 4, target rotation 0, a resolution selector built from the default ratio and
 * size strategies, the image-capture type and an SDR input dynamic range. All of these go into one
 * option set, which is wrapped as the shared ImageCaptureConfig.
 */
package camera.capture;

import android.view.Surface;

import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import resolution.RatioStrategy;
import resolution.SelectionStrategy;
import resolution.SizeStrategy;

public final class CaptureDefaults {
    public static final ImageCaptureConfig DEFAULT_CAPTURE_CONFIG;

    static {
        // The selector pairs the default aspect-ratio strategy with the default size strategy.
        final SelectionStrategy selectionStrategy = new SelectionStrategy(RatioStrategy.DEFAULT, SizeStrategy.DEFAULT);
        final DynamicRangeSpec dynamicRange = DynamicRangeSpec.SDR;
        final ConfigBuilder configBuilder = new ConfigBuilder(1);
        configBuilder.options.insertOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 4);
        configBuilder.options.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, Surface.ROTATION_0);
        configBuilder.options.insertOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, selectionStrategy);
        configBuilder.options.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE);
        if (!dynamicRange.equals(dynamicRange)) {
            throw new UnsupportedOperationException("ImageCapture currently only supports SDR");
        }
        configBuilder.options.insertOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE, dynamicRange);
        // The builder's collected options become the bundle behind the static default that other
        // code reads.
        DEFAULT_CAPTURE_CONFIG = new ImageCaptureConfig(OptionsBundle.from(configBuilder.options));
    }
}
