// Stand-in for com.my.tracker.obfuscated.v_2 (MyTracker SDK, an analytics service, not rebuilt): a queued
// tracker job; a() runs it.
package com.my.tracker.obfuscated;

public class v_2 {
    private final Runnable job;

    public v_2(Runnable job) {
        this.job = job;
    }

    public void a() {
        job.run();
    }
}
