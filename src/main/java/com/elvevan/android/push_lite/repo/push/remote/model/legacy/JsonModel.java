package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import org.json.JSONException;
import org.json.JSONObject;

/** A model that writes itself as a JSON object. */
public interface JsonModel {
    JSONObject toJson() throws JSONException;
}
