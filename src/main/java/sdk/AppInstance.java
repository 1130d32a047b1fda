package sdk;

import android.content.Context;

/**
 * The SDK's hold on the host app: the host sets context before it starts the SIP endpoint.
 */
public final class AppInstance {
    private static final AppInstance INSTANCE = new AppInstance();

    public volatile Context context;

    public static AppInstance getInstance() {
        return INSTANCE;
    }
}
