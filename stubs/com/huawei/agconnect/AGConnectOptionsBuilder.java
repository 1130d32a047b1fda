package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for AGConnect's options builder: the options are the app's asset
 * agconnect-services.json, read by slash-separated paths such as "client/app_id".
 */
public class AGConnectOptionsBuilder {

    public Options build(Context context) {
        try (InputStream input = context.getAssets().open("agconnect-services.json")) {
            return new Options(new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | org.json.JSONException e) {
            return new Options(new JSONObject());
        }
    }

    public static final class Options {
        private final JSONObject json;

        Options(JSONObject json) {
            this.json = json;
        }

        /** The string at the path, or "" when there is none. */
        public String getString(String path) {
            JSONObject node = json;
            String[] parts = path.split("/");
            for (int i = 0; i < parts.length - 1; i++) {
                node = node.optJSONObject(parts[i]);
                if (node == null) {
                    return "";
                }
            }
            return node.optString(parts[parts.length - 1], "");
        }
    }
}
