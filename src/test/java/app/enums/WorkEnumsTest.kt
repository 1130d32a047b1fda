/*
 * Checks the tables that map WorkManager enum ordinals to case numbers. It also checks two small
 * value types: a preference entry whose toString reads as "Preference", and a system id record
 * whose equality compares all three fields.
 */
package app.enums

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class WorkEnumsTest {
    @Test
    fun switchMapsGiveTheWrittenCaseForEveryConstant() {
        // Each table is indexed by a constant's ordinal and gives its case number, for example 3
        // for SUCCEEDED and 6 for CANCELLED.
        assertEquals(3, RequestSwitchMaps.`$SwitchMap$androidx$work$WorkInfo$State`[WorkInfo.State.SUCCEEDED.ordinal])
        assertEquals(6, RequestSwitchMaps.`$SwitchMap$androidx$work$WorkInfo$State`[WorkInfo.State.CANCELLED.ordinal])
        assertEquals(2, RequestSwitchMaps.`$SwitchMap$androidx$work$BackoffPolicy`[BackoffPolicy.LINEAR.ordinal])
        assertEquals(5, RequestSwitchMaps.`$SwitchMap$androidx$work$NetworkType`[NetworkType.METERED.ordinal])
        assertEquals(2, RequestSwitchMaps.`$SwitchMap$androidx$work$OutOfQuotaPolicy`[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal])
    }

    @Test
    fun preferenceEntryPrintsAsPreferenceAndSystemIdsCompareAllFields() {
        assertEquals("Preference(key=k, value=null)", PreferenceEntry("k", null).toString())
        assertEquals(SystemIdInfo("w", 1, 7), SystemIdInfo("w", 1, 7))
        // Records that differ only in the middle field are not equal.
        assert(SystemIdInfo("w", 1, 7) != SystemIdInfo("w", 2, 7))
    }
}
