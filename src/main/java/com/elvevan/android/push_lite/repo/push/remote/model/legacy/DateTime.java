/*
 * Holds an optional millis value, read from and written to a JSON object under the key millis.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DateTime implements JsonModel {

    @Nullable
    public final Long millis;

    public DateTime(@Nullable final Long millis) {
        this.millis = millis;
    }

    public DateTime(@NonNull final JSONObject jsonObject) throws JSONException {
        // A missing key gives null; a value that is not a number makes getLong throw
        // JSONException.
        this(jsonObject.has("millis") ? Long.valueOf(jsonObject.getLong("millis")) : null);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        // A null millis leaves the key out, so reading the output back gives null again.
        json.put("millis", millis);
        return json;
    }
}
