package com.ixmelix.FlagFitPro.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null, "" or a string of whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * True when the string is non-empty and made of the digits 0-9 only (no sign, no point).
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
