package app.actions

import app.work.WorkScheduler

/** Runs a scheduler's pending work on the executor it was handed to (kind 8). */
class ScheduledAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as WorkScheduler).runPending()
    }
}
