package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Stand-in for the Huawei push SDK's HmsInstanceId: the push token for an app id and scope is
 * issued on the device and kept in the app's preferences until deleted.
 */
public class HmsInstanceId {
    private final SharedPreferences preferences;

    private HmsInstanceId(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("com.huawei.hms.aaid.standin", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("no app id (client/app_id of agconnect-services.json)");
        }
        String key = appId + "/" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            token = "hcm-" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, token).commit();
        }
        return token;
    }

    public synchronized void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("no app id (client/app_id of agconnect-services.json)");
        }
        preferences.edit().remove(appId + "/" + scope).commit();
    }
}
