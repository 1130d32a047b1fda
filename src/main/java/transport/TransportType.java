package transport;

/**
 * The SIP transport to the proxy; its lower-case name is the proxy URI's transport parameter.
 */
public enum TransportType {
    UDP,
    TCP,
    TLS
}
