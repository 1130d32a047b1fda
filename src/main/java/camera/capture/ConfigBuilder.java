package camera.capture;

/** Builds the configuration of a camera use case of [kind] (1: image capture) from its options. */
public final class ConfigBuilder {
    public final int kind;
    public final androidx.camera.core.impl.Q_2 options = new androidx.camera.core.impl.Q_2();

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
