package transport;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event to send through a transport backend: its name, payload and extras. */
public final class Event {
    public final String name;
    public final byte[] payload;
    public final Map<String, String> extras = new LinkedHashMap<>();

    public Event(String name, byte[] payload) {
        this.name = name;
        this.payload = payload;
    }
}
