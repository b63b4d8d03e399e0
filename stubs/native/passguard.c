/* Stand-in for the PassGuard keyboard's native library (libPassGuard.so), which AppStarter loads
 * with System.loadLibrary("PassGuard"). The vendor's library is not available; the keyboard
 * stand-in in stubs/sdk/java does its work in Java, so this library only has to load. */
int passguard_loaded(void) { return 1; }
