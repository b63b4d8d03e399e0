/*
 * Stand-in for the PassGuard keyboard SDK class PassGuardEncrypt (the vendor's jar is not
 * available): only the certificate type constants that PassGuardEdit checks.
 */
package cn.evvinia.passguard;

public final class PassGuardEncrypt {
	public static int CERT_TYPE_PRIMARY = 1;
	public static int CERT_TYPE_SECONDARY = 2;
}
