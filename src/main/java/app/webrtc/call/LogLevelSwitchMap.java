/*
 * Maps each LogLevel constant's ordinal to a fixed case number, from VERBOSE as 1 through NONE as
 * 7, filled once when the class initializes.
 */
package app.webrtc.call;

import logging.LogLevel;

// Ordinal lookup table used by switches over LogLevel.
public abstract class LogLevelSwitchMap {
    /**
     * Sized from values(), so constants not listed keep 0. Each assignment below catches
     * NoSuchFieldError, so a missing constant leaves only its own slot at 0.
     */
    public static final int[] $SwitchMap$logging$LogLevel = new int[LogLevel.values().length];

    static {
        try {
            $SwitchMap$logging$LogLevel[LogLevel.VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$logging$LogLevel[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$logging$LogLevel[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$logging$LogLevel[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$logging$LogLevel[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$logging$LogLevel[LogLevel.ASSERT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$logging$LogLevel[LogLevel.NONE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
