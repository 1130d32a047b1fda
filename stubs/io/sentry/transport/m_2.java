// Stand-in for the error-reporting SDK's obfuscated transport gate (not served): whether sending is on.
package io.sentry.transport;

import java.util.concurrent.atomic.AtomicBoolean;

public final class m_2 extends AtomicBoolean {
    public m_2() {
        super(true);
    }
}
