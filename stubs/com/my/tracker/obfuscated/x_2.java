// Stand-in for com.my.tracker.obfuscated.x_2 (MyTracker SDK, an analytics service, not rebuilt): a tracker
// flush; a(x) runs the flush of x.
package com.my.tracker.obfuscated;

public class x_2 {
    private final Runnable flush;

    public x_2(Runnable flush) {
        this.flush = flush;
    }

    public static void a(x_2 target) {
        target.flush.run();
    }
}
