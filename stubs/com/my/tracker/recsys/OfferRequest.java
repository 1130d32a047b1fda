// Stand-in for com.my.tracker.recsys.OfferRequest (MyTracker SDK, an analytics service, not rebuilt; its
// members b and c are obfuscated): an offers request; c(r) sends it, b hands the offers that came for it
// to a listener.
package com.my.tracker.recsys;

import java.util.List;

public class OfferRequest {
    /** Told the offers of a request, or why there are none. */
    public interface OnCompleteListener {
        void onComplete(OfferRequest request, List offers, String error);
    }

    private final Runnable send;

    public OfferRequest(Runnable send) {
        this.send = send;
    }

    public static void c(OfferRequest request) {
        request.send.run();
    }

    /** Hands the offers that came for [request] (or the error) to [listener]. */
    public static void b(OnCompleteListener listener, OfferRequest request, List offers, String error) {
        listener.onComplete(request, offers, error);
    }
}
