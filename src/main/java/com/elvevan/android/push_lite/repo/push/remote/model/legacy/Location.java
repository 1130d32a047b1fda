/*
 * Carries a coordinate pair with an optional timestamp and accuracy, assembled by the nested
 * Builder and written out as JSON. Builder fixes latitude and longitude at construction, takes the
 * optional parts through chainable setters, and build copies all four values into final fields.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Location implements JsonModel {

    public final double longitude;

    public final double latitude;

    @Nullable
    public final DateTime dateTime;

    public final double accuracy;

    private Location(@NonNull final Builder builder) {
        longitude = builder.longitude;
        latitude = builder.latitude;
        dateTime = builder.dateTime;
        accuracy = builder.accuracy;
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();

        // JSONObject.put with a double throws JSONException for NaN or infinite values, so such
        // coordinates or accuracy fail here.
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        // Omitted when null, unlike the numeric keys, which are always written.
        if (dateTime != null) {
            json.put("dateTime", dateTime.toJson());
        }
        json.put("accuracy", accuracy);

        return json;
    }

    public static final class Builder {

        private final double latitude;

        private final double longitude;

        @Nullable
        private DateTime dateTime;

        /**
         * Stays 0.0 when accuracy() is never called, and that 0.0 is still written to JSON.
         */
        private double accuracy;

        /**
         * Argument order is latitude then longitude, the reverse of the field order in Location.
         */
        public Builder(final double latitude, final double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Builder dateTime(@Nullable final DateTime dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        public Builder accuracy(final double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Location build() {
            return new Location(this);
        }
    }
}
