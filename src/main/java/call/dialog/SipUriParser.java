/*
 * Converts between SIP or tel address strings and ContactInfo fields. formatAddress builds a
 * name-addr string; when an account is set, it fills an empty scheme with sip and an empty host
 * with the account's domain. parseAddress tries three patterns from most to least specific and
 * keeps the parts from the first match. If none match, the raw text becomes the user.
 */
package call.dialog;

import sip.SipManager;

import contact.ContactInfo;
import logging.AppLog;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SipUriParser {
    /**
     * Optional quoted display name, optional angle bracket, scheme sip, sips or tel, then
     * user@host; e.g. "Desk" <sip:100@pbx> gives name Desk, scheme sip, user 100, host pbx.
     */
    public static final Pattern NAME_ADDR_PATTERN = Pattern.compile("^(?:\")?([^<\"]*)(?:\")?[ ]*(?:<)?(sip(?:s)?|tel):([^@]+)@([^>]+)(?:>)?$");
    public static final Pattern NAME_ADDR_NO_HOST_PATTERN = Pattern.compile("^(?:\")?([^<\"]*)(?:\")?[ ]*(?:<)?(sip(?:s)?|tel):([^@>]+)(?:>)?$");
    /**
     * Bare user@host with no scheme; the user part may not contain a colon.
     */
    public static final Pattern USER_HOST_PATTERN = Pattern.compile("^([^@:]+)@([^@]+)$");

    public static String formatAddress(ContactInfo address) {
        StringBuilder sb = new StringBuilder();
        String displayName = (String) address.displayName;
        if (displayName != null && !displayName.equals("")) {
            sb.append("\"");
            sb.append((String) address.displayName);
            sb.append("\"");
        }
        // The space before the bracket is written even without a display name, so the result then
        // starts with a space.
        sb.append(" <");
        String scheme = (String) address.scheme;
        // Without an account, the stored scheme is appended as it is, even when empty.
        if ((scheme == null || scheme.equals("")) && SipManager.getInstance().account != null) {
            sb.append("sip");
        } else {
            sb.append((String) address.scheme);
        }
        sb.append(":");
        sb.append((String) address.user);
        sb.append("@");
        String host = (String) address.host;
        if ((host == null || host.equals("")) && SipManager.getInstance().account != null) {
            sb.append((String) SipManager.getInstance().account.domain);
        } else {
            sb.append((String) address.host);
        }
        sb.append(">");
        AppLog.debug("SIPUriParser", "uri: " + sb.toString());
        return sb.toString();
    }

    public static ContactInfo parseAddress(String value) {
        ContactInfo address = new ContactInfo(1);
        // Null or empty input returns a ContactInfo holding only its constructor defaults.
        if (!TextUtils.isEmpty(value)) {
            Matcher matcher = NAME_ADDR_PATTERN.matcher(value);
            if (matcher.matches()) {
                // Group 1 can take the spaces before the bracket, so it is trimmed and then
                // URI-decoded.
                address.displayName = Uri.decode(matcher.group(1).trim());
                address.host = matcher.group(4);
                address.user = Uri.decode(matcher.group(3));
                address.scheme = matcher.group(2);
            } else {
                Matcher matcher2 = NAME_ADDR_NO_HOST_PATTERN.matcher(value);
                if (matcher2.matches()) {
                    address.displayName = Uri.decode(matcher2.group(1).trim());
                    address.host = matcher2.group(3);
                    address.scheme = matcher2.group(2);
                } else {
                    Matcher matcher3 = USER_HOST_PATTERN.matcher(value);
                    if (matcher3.matches()) {
                        address.user = Uri.decode(matcher3.group(1));
                        address.host = matcher3.group(2);
                    } else {
                        // No pattern matched, so the whole string, undecoded, becomes the user.
                        address.user = value;
                    }
                }
            }
        }
        return address;
    }
}
