/*
 * Hashes a string with MD5 into lowercase hex, mapping each signed byte to 0 to 255 and
 * zero-padding it to two digits; null or empty input, or a missing MD5 provider, returns null.
 */
package com.ixmelix.FlagFitPro.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String strToMd5(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(str.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < messageDigest.length; i++) {
				int v = messageDigest[i];
				if (v < 0)
					v += 256;
				if (v < 16)
					hexString.append("0");
				hexString.append(Integer.toHexString(v));
			}
			String md5 = hexString.toString();
			// Keeps hex positions 8 to 23 of the 32-character digest, the middle 8 bytes.
			return md5.substring(8, 24);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
