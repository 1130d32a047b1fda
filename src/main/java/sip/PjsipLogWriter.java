/*
 * Forwards PJSIP log entries into the app's logging, choosing the output from the entry's numeric
 * level. Level 2 goes to AppLog.error, 3 to AppLog.warn and 5 to AppLog.debug, while 4 and 6 are
 * written straight to the Android info and verbose logs under tag "ACPJSIP" after checking
 * AppLog.level here. Entries at any other level, such as 0, 1 or above 6, are dropped.
 */
package sip;

import logging.AppLog;
import logging.LogLevel;

import android.util.Log;

import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;

public final class PjsipLogWriter extends LogWriter {
    @Override // org.pjsip.pjsua2.LogWriter
    public final void write(LogEntry logEntry) {
        int level = logEntry.getLevel();
        if (level != 2) {
            if (level != 3) {
                if (level != 4) {
                    if (level != 5) {
                        if (level == 6) {
                            // Concatenating with "" turns a null message into the text "null"
                            // rather than failing.
                            String msg = "" + logEntry.getMsg();
                            // Printed only when AppLog.level's priority is at or below VERBOSE's,
                            // so a stricter app level suppresses this PJSIP detail.
                            if (AppLog.level.priority() <= LogLevel.VERBOSE.priority()) {
                                String tag = "AC".concat("PJSIP");
                                if (AppLog.externalLogger != null) {
                                    Log.v(tag, msg);
                                } else {
                                    Log.v(tag, msg);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    AppLog.debug("PJSIP", "" + logEntry.getMsg());
                    return;
                }
                String msg = "" + logEntry.getMsg();
                if (AppLog.level.priority() <= LogLevel.INFO.priority()) {
                    String tag = "AC".concat("PJSIP");
                    if (AppLog.externalLogger != null) {
                        Log.i(tag, msg);
                    } else {
                        Log.i(tag, msg);
                    }
                }
                return;
            }
            AppLog.warn("PJSIP", "" + logEntry.getMsg());
            return;
        }
        AppLog.error("PJSIP", "" + logEntry.getMsg());
    }
}
