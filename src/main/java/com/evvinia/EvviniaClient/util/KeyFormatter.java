/*
 * Stores strings in the keychain preferences under keys with a kc_ prefix. put writes through
 * StoreUtil and readString reads through PreferenceUtil. The overloads that take a secret wrap
 * these two with AES, keyed by the MD5 digest of the secret, and carry the ciphertext as one-line
 * Base64 text. A null value removes the entry.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全键值存储：键先经 formatKey 转为存储键，再存入 PreferenceUtil 的文件。
 * 加密的值为 Base64(AES/ECB/PKCS5Padding)，密钥为 MD5(secret)。
 */
public final class KeyFormatter {
	/** 存储键 */
	public static String formatKey(String key) {
		// Every read and write goes through this prefix, so key username is stored as kc_username.
		return "kc_" + key;
	}

	public static String readString(Context context, String key) {
		return PreferenceUtil.getString(context, formatKey(key));
	}

	/** value 为 null 时删除 */
	public static void put(Context context, String key, String value) {
		StoreUtil.save(context, formatKey(key), value);
	}

	/** 用 secret 加密后保存；value 为 null 时删除 */
	public static void put(Context context, String key, String value, byte[] secret) {
		try {
			// NO_WRAP keeps the ciphertext on one line as a single preference string, and
			// readEncrypted decodes it with the same flag.
			put(context, key, value == null ? null : Base64.encodeToString(
					cipher(Cipher.ENCRYPT_MODE, secret).doFinal(value.getBytes(StandardCharsets.UTF_8)),
					Base64.NO_WRAP));
		} catch (GeneralSecurityException e) {
			// When the cipher fails, nothing is written and any earlier value stays.
			e.printStackTrace();
		}
	}

	/** 读取并用 secret 解密；没有保存或无法解密时返回 null */
	public static String readEncrypted(Context context, String key, byte[] secret) {
		String value = readString(context, key);
		// A missing entry or a null secret gives null before any cipher work.
		if (value == null || secret == null) {
			return null;
		}
		try {
			return new String(cipher(Cipher.DECRYPT_MODE, secret).doFinal(Base64.decode(value, Base64.NO_WRAP)),
					StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			// Text that is not Base64 raises IllegalArgumentException, and a wrong secret usually
			// raises a padding error; both read as null.
			return null;
		}
	}

	/**
	 * Same as put with a null value, which deletes the prefixed entry.
	 */
	public static void remove(Context context, String key) {
		put(context, key, null);
	}

	private static Cipher cipher(int mode, byte[] secret) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// MD5 always yields 16 bytes, so a secret of any length gives a 128-bit AES key.
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret), "AES"));
		return cipher;
	}
}
