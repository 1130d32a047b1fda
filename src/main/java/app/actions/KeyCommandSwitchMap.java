package app.actions;

/** The switch map of the key-command dispatcher: a command's ordinal gives its case number (1 to 47). */
public final class KeyCommandSwitchMap {
    public static final int[] CASES;

    static {
        KeyCommand[] commands = KeyCommand.values();
        CASES = new int[commands.length];
        for (int i = 0; i < commands.length; i++) {
            CASES[commands[i].ordinal()] = i + 1;
        }
    }

    private KeyCommandSwitchMap() {
    }
}
