/*
 * Builds a login request for a given path with a Parameters body; login and password are set at
 * construction, and the static setters fill in OS version and device name later on the same
 * Parameters object the request holds.
 */
package ru.alfabank.mobile.android.data.ws.ru.request.auth;

import auth.AuthRequest;
import ru.alfabank.mobile.android.core.data.dto.AbsJmbaRequest;

/** Logs a user in with login and password; the device fills in its OS version and name. */
public class LoginRequest extends AbsJmbaRequest implements AuthRequest {
    public LoginRequest(String path, Parameters params) {
        super(path, params);
    }

    public static class Parameters {
        public String login;
        public String password;
        /**
         * osVersion and deviceName stay null until their setters run.
         */
        public String osVersion;
        public String deviceName;

        public Parameters(String login, String password) {
            this.login = login;
            this.password = password;
        }

        public static void setOsVersion(Parameters params, String osVersion) {
            params.osVersion = osVersion;
        }

        public static void setDeviceName(Parameters params, String deviceName) {
            params.deviceName = deviceName;
        }
    }
}
