package transport;

/** Where events go: the backend by name. */
public final class Destination {
    public final String backendName;

    public Destination(String backendName) {
        this.backendName = backendName;
    }
}
