package sdk;

/** A failure of the SIP manager, with its code. */
public final class SipException extends RuntimeException {
    public final SipErrorCode code;

    public SipException(SipErrorCode code) {
        super(code.name());
        this.code = code;
    }
}
