package com.ixmelix.FlagFitPro.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the account screens.
 */
public class RegularVerificationUtils {

    /**
     * Local part: letters, digits and . _ % + -, not starting or ending with a dot and without
     * two dots in a row. Domain: labels of letters, digits and hyphens (not at a label's start or
     * end), separated by dots, ending in a top-level label of at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*"
                    + "@([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63}$");

    /**
     * True when the text is an e-mail address (up to 254 characters, the local part up to 64).
     */
    public static boolean checkEmail(String email) {
        if (email == null || email.length() > 254) {
            return false;
        }
        int at = email.indexOf('@');
        if (at < 1 || at > 64) {
            return false;
        }
        return EMAIL.matcher(email).matches();
    }
}
