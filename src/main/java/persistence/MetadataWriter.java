package persistence;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Writes the user metadata of a session: a reference (user id), key values and a list. */
public final class MetadataWriter {
    public final Map<String, Object> written = new LinkedHashMap<>();

    public synchronized void writeReference(String sessionId, String reference) {
        written.put(sessionId + "/user", reference);
    }

    public synchronized void writeMap(String sessionId, Map map, boolean internal) {
        written.put(sessionId + (internal ? "/internal-keys" : "/keys"), new LinkedHashMap<>(map));
    }

    public synchronized void writeList(String sessionId, List list) {
        written.put(sessionId + "/rollouts", list);
    }
}
