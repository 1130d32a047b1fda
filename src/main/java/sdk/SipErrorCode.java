package sdk;

/** Why the SIP manager could not do what it was asked. */
public enum SipErrorCode {
    ACCOUNT_NOT_SET,
    USER_CREDENTIALS_NOT_SET,
    SERVER_CONFIGURATION_NOT_SET,
    UNKNOWN
}
