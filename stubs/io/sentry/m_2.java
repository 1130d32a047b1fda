// Stand-in for an obfuscated class of Sentry (io.sentry) that its served jar lacks.
package io.sentry;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * Processes the cached envelope files of a directory: c tells whether a file name is one, b hands
 * its bytes to the sender and deletes it. a is the log, b the flush timeout (ms).
 */
public final class m_2 {
    public final ILogger a;
    public final long b;
    private final Consumer<byte[]> sender;

    public m_2(ILogger logger, long flushTimeoutMillis, Consumer<byte[]> sender) {
        this.a = logger;
        this.b = flushTimeoutMillis;
        this.sender = sender;
    }

    public boolean c(String fileName) {
        return fileName.endsWith(".envelope");
    }

    public void b(File file, Hint hint) {
        if (!c(file.getName())) {
            a.log(SentryLevel.DEBUG, "File '%s' should be ignored.", file.getAbsolutePath());
            return;
        }
        try {
            sender.accept(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            a.log(SentryLevel.ERROR, e, "Failed to send cached file %s", file.getAbsolutePath());
            return;
        }
        if (!file.delete()) {
            a.log(SentryLevel.ERROR, "Failed to delete: %s", file.getAbsolutePath());
        }
    }
}
