// Stand-in for com.my.tracker.recsys.OfferRequest (MyTracker SDK, an analytics service, not rebuilt; its
// member c is obfuscated): an offers request; c(r) sends it.
package com.my.tracker.recsys;

public class OfferRequest {
    private final Runnable send;

    public OfferRequest(Runnable send) {
        this.send = send;
    }

    public static void c(OfferRequest request) {
        request.send.run();
    }
}
