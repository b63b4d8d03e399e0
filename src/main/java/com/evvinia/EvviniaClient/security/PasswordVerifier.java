/*
 * Checks a gesture by hashing its bytes with GestureEncoder and comparing the result with the
 * stored digest.
 */
package com.evvinia.EvviniaClient.security;

import com.evvinia.EvviniaClient.crypto.GestureEncoder;

public final class PasswordVerifier {
	private static final PasswordVerifier INSTANCE = new PasswordVerifier();

	public static PasswordVerifier getInstance() {
		return INSTANCE;
	}

	/** 输入的手势与保存的摘要是否一致 */
	public boolean verify(String storedHash, byte[] input) {
		// The comparison is case-sensitive, so it only matches lowercase digests; a null
		// storedHash gives false.
		return GestureEncoder.getInstance().encode(input).equals(storedHash);
	}
}
