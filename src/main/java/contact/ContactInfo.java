package contact;

/**
 * A SIP address in parts: display name, scheme (sip, sips or tel), user and host.
 */
public final class ContactInfo {
    public final int kind;
    public String displayName;
    public String scheme;
    public String user;
    public String host;

    public ContactInfo(int kind) {
        this.kind = kind;
    }
}
