/*
 * Converts bytes to and from text in two ways: Base64 through one shared commons-codec Base64
 * instance, and lowercase hex through a digit table and a hand-written parser.
 */
package com.solreto.security.compress;

import org.apache.commons.codec.binary.Base64;

public class Base64Helper {
	
	private static Base64 base64Util = null;

	static {
		base64Util=new Base64();
	}

	public static String enBase64inCodec(byte[] data) {
		String tmp = null;
		// A null input gives null rather than an exception.
		if (data != null) {
			tmp=new String(base64Util.encode(data));
		}
		return tmp;
	}

	public static byte[] deBase64inCodec(String bs64) {
		byte[] data = null;
		if (bs64 != null) {
			data = base64Util.decode(bs64.getBytes());
		}
		return data;
	}

	private static final String HEXDIGITS = "0123456789abcdef";

	/**
	 * 字节数组转为小写十六进制字符串。
	 */
	public static String Bytes2HexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking after the shift drops sign extension: byte -1 gives 15 for both halves, so
			// "ff".
			sb.append(HEXDIGITS.charAt((b >> 4) & 0xf)).append(HEXDIGITS.charAt(b & 0xf));
		}
		return sb.toString();
	}

	private static int parse(char c) {
		// Letters map to 10..15, e.g. 'B' gives 11. The final mask keeps every result within four
		// bits, so a character that is not hex gives a wrong digit rather than an error.
		if (c >= 'a') {
			return (c - 'a' + 10) & 0x0f;
		}
		if (c >= 'A') {
			return (c - 'A' + 10) & 0x0f;
		}
		return (c - '0') & 0x0f;
	}

	/**
	 * 十六进制字符串转为字节数组。
	 */
	public static byte[] HexString2Bytes(String hexstr) {
		// With an odd length the last character is dropped: "a1b" yields the single byte 0xa1.
		byte[] bytes = new byte[hexstr.length() / 2];
		int i = 0;
		int j = 0;
		while (i < bytes.length) {
			bytes[i] = (byte) (parse(hexstr.charAt(j++)) << 4 | parse(hexstr.charAt(j++)));
			i++;
		}

		return bytes;
	}
}
