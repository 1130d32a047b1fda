package sdk;

/**
 * The SDK's settings; the SIP manager only asks that it exists.
 */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
