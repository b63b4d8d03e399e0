/*
 * Parses a hex string into bytes, two characters per byte.
 */
package com.evvinia.EvviniaClient.crypto;

public final class ByteCodec {
	/** 十六进制字符串（保存的手势密码摘要）转为字节，用作登录密码的加密密钥；null 返回 null */
	public static byte[] decode(String hex) {
		if (hex == null) {
			return null;
		}
		// With an odd length the last character is dropped; a pair that is not hex throws
		// NumberFormatException. For example, 0aff gives 10 and -1.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
