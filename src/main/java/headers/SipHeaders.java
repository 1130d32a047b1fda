package headers;

import java.util.LinkedHashMap;

/**
 * Extra SIP headers, name to value, that a call sends with its requests.
 */
public final class SipHeaders extends LinkedHashMap<String, String> {
}
