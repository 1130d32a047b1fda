package com.elvevan.android.push_lite.repo.push.remote;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * <p>Interceptor for okhttp network operations.<p/>
 * <p>Delegates every request to {@link RequestRepeater}.<p/>
 */
public final class RepeatingInterceptor implements Interceptor {

    @Override
    public Response intercept(final Chain chain) {
        // intercept declares no IOException, so interceptWithRetry cannot throw a checked
        // exception either.
        return RequestRepeater.interceptWithRetry(chain);
    }
}
