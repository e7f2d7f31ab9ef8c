/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal;
 * ParameterProcess uses it to sign sorted request parameters.
 */
package com.ixmelix.FlagFitPro.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Sig {

    public static final String md5(final String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            // Each byte is masked to 0..255 and padded to two hex digits, so the 16-byte digest
            // yields 32 characters; e.g. byte 0x0A becomes "0a", not "a".
            for (int i = 0; i < messageDigest.length; i++)
                if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1)
                    hexString.append("0").append(
                            Integer.toHexString(0xFF & messageDigest[i]));
                else
                    hexString.append(Integer.toHexString(0xFF
                            & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only when MD5 or UTF-8 is unavailable, giving an empty signature.
        return "";
    }

}
