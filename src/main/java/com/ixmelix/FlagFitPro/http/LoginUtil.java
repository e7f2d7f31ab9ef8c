package com.ixmelix.FlagFitPro.http;

/**
 * Identity of this app towards its server.
 */
public class LoginUtil {

    /** The app id issued by the server operator (redacted in this copy). */
    public static String getAppID() {
        return "YOUR_APP_ID";
    }
}
