package requests;

/** A capture request waiting to be submitted. */
public final class RequestToken {
    public final String name;

    public RequestToken(String name) {
        this.name = name;
    }
}
