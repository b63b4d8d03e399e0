/*
 * Keeps one shared public cipherKey that generateKey replaces with a new random value; it stays
 * null until the first call.
 */
package com.evvinia.EvviniaClient.security;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 密码键盘的会话密钥：32 位小写十六进制（16 个随机字节），随请求以 "ciperKey" 发给服务器。
 */
public final class CipherKeyManager {
	private static final CipherKeyManager INSTANCE = new CipherKeyManager();

	public String cipherKey;

	public static CipherKeyManager getInstance() {
		return INSTANCE;
	}

	/** 生成新的密钥 */
	public void generateKey() {
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		// %032x pads with zeros, so 16 unsigned bytes always give 32 characters, even when the
		// first byte is zero.
		cipherKey = String.format("%032x", new BigInteger(1, bytes));
	}
}
