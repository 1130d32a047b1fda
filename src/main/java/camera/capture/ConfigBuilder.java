package camera.capture;

import androidx.camera.core.impl.MutableOptionsBundle;

/** Builds the configuration of a camera use case of [kind] (1: image capture) from its options. */
public final class ConfigBuilder {
    public final int kind;
    public final MutableOptionsBundle options = MutableOptionsBundle.create();

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
