package schedule

import periods.Period

/** Formats a schedule: how many times in each period. */
class ScheduleFormatter {
    fun format(count: Int, period: Period): String = "$count per ${period.name.lowercase()}"
}
