package app.actions;

/** The switch map of the key-command dispatcher: a command's ordinal gives its case number (1 to 47). */
public final class q0_2 {
    public static final int[] $SwitchMap$i0$O_2;

    static {
        O_2[] commands = O_2.values();
        $SwitchMap$i0$O_2 = new int[commands.length];
        for (int i = 0; i < commands.length; i++) {
            $SwitchMap$i0$O_2[commands[i].ordinal()] = i + 1;
        }
    }

    private q0_2() {
    }
}
