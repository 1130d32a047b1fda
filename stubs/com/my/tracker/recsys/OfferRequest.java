// Stand-in for the obfuscated internals of the MyTracker SDK (com.my.tracker), which its served AAR
// hides: a plain tracker that talks to no server and keeps what it is given.
package com.my.tracker.recsys;

import java.util.List;

/** A request for recommended offers. */
public class OfferRequest {
    /** Told the offers of a request, or why there are none. */
    public interface OnCompleteListener {
        void onComplete(OfferRequest request, List offers, String error);
    }

    /** Hands the offers that came for [request] (or the error) to [listener]. */
    public static void b(OnCompleteListener listener, OfferRequest request, List offers, String error) {
        listener.onComplete(request, offers, error);
    }
}
