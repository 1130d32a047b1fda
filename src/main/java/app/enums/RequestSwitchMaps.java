/*
 * Builds four int tables, each indexed by an enum constant's ordinal, that turn WorkInfo.State,
 * BackoffPolicy, NetworkType and OutOfQuotaPolicy values into small fixed case numbers starting at
 * 1. The tables are filled once in the static initializer and are only read afterwards. Each array
 * is filled in a local variable and assigned to its final field only after all of its slots are
 * set.
 */
package app.enums;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

// Ordinal lookup tables used by switches over the WorkManager enums.
public abstract class RequestSwitchMaps {
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;
    public static final int[] $SwitchMap$androidx$work$BackoffPolicy;
    public static final int[] $SwitchMap$androidx$work$NetworkType;
    public static final int[] $SwitchMap$androidx$work$OutOfQuotaPolicy;

    static {
        // Sized from values() so every ordinal of the loaded enum fits. Slots for constants not
        // listed below stay 0, which matches no case number. For example, ENQUEUED maps to 1 and
        // CANCELLED maps to 6.
        int[] states = new int[WorkInfo.State.values().length];
        try {
            // Each lookup has its own try block. If a constant is absent from the enum at run
            // time, the NoSuchFieldError leaves only that one slot at 0 instead of failing class
            // initialization and skipping the later entries.
            states[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkInfo.State.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkInfo.State.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            states[WorkInfo.State.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$WorkInfo$State = states;
        int[] backoffPolicies = new int[BackoffPolicy.values().length];
        try {
            backoffPolicies[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffPolicies[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$BackoffPolicy = backoffPolicies;
        int[] networkTypes = new int[NetworkType.values().length];
        try {
            networkTypes[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$NetworkType = networkTypes;
        // Same pattern as the tables above: RUN_AS_NON_EXPEDITED_WORK_REQUEST becomes 1 and
        // DROP_WORK_REQUEST becomes 2.
        int[] quotaPolicies = new int[OutOfQuotaPolicy.values().length];
        try {
            quotaPolicies[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quotaPolicies[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$OutOfQuotaPolicy = quotaPolicies;
    }
}
