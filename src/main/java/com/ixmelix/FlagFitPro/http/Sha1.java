/*
 * Hashes the text's UTF-8 bytes with SHA-1 and writes each of the 20 digest bytes as two hex
 * digits, giving 40 characters; null input or a missing SHA-1 provider gives null.
 */
package com.ixmelix.FlagFitPro.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest as lower-case hex (used for the openid: e-mail + app key).
 */
public class Sha1 {

    public static String shaEncrypt(String strSrc) {
        if (strSrc == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] digest = md.digest(strSrc.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking maps a signed byte such as -1 to 255, printed ff; %02x pads 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
