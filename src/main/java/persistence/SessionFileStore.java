package persistence;

import java.util.concurrent.atomic.AtomicMarkableReference;

/** The user metadata of the current session: the user id (marked when changed) and its writer. */
public final class SessionFileStore {
    public final AtomicMarkableReference<String> markedReference = new AtomicMarkableReference<>(null, false);
    public final MetadataWriter writer = new MetadataWriter();
}
