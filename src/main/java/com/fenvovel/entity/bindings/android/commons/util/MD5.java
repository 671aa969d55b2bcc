/*
 * Hashes a string's UTF-8 bytes with the MD5 digest and returns the result as lowercase
 * hexadecimal text.
 */
package com.fenvovel.entity.bindings.android.commons.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class MD5 {
	public static String generateMD5(String md5) {
		try {
			MessageDigest digest = MessageDigest.getInstance(MD5);
			digest.reset();
			// A null input throws NullPointerException here. A missing algorithm or charset is
			// printed and makes the method return null.
			digest.update(md5.getBytes("utf8"));
			return byteArray2Hex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String byteArray2Hex(final byte[] hash) {

		Formatter formatter = new Formatter();
		String result = null;
		try {
			for (byte b : hash) {
				// Each byte, negative ones included, becomes exactly two hex digits, so the
				// 16-byte digest gives 32 characters.
				formatter.format("%02x", b);
			}
			result = formatter.toString();
		} finally {
			try {
				formatter.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	private static final String MD5 = "MD5";
}
