package session;

import concurrency.ListenableResult;

import java.util.ArrayList;
import java.util.List;

import requests.RequestToken;

/** Submits capture requests to the session; pendingRequests wait for it. */
public final class CaptureSessionManager {
    public final List<RequestToken> pendingRequests = new ArrayList<>();
    public final List<RequestToken> submitted = new ArrayList<>();

    /** Submits the request; the result is the request once the session has taken it. */
    public ListenableResult submitRequest(RequestToken token) {
        ListenableResult result = new ListenableResult();
        synchronized (this) {
            submitted.add(token);
        }
        result.set(token);
        return result;
    }
}
