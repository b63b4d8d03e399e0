/*
 * Holds one shared encoder whose encode method hashes the input with SHA-1 and writes the digest
 * as hex.
 */
package com.evvinia.EvviniaClient.crypto;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 手势密码摘要：SHA-1，40 位小写十六进制。
 */
public final class GestureEncoder {
	private static final GestureEncoder INSTANCE = new GestureEncoder();

	public static GestureEncoder getInstance() {
		return INSTANCE;
	}

	public String encode(byte[] input) {
		try {
			// Signum 1 reads the 20 digest bytes as unsigned, and %040x pads with zeros, so a
			// digest that starts with a zero byte still gives 40 characters.
			return String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(input)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-1.
			throw new IllegalStateException(e);
		}
	}
}
