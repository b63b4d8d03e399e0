/*
 * Stand-in for the PassGuard keyboard SDK class KeyBoardOption (the vendor's jar is not available):
 * the option keys that PassGuardEdit hands to KeyBoardController.
 */
package cn.evvinia.passguard;

public enum KeyBoardOption {
	IS_BUTTON_NEED_VIBRATOR, IS_NUMPAD, IS_BUTTON_NEED_PRESS, IS_REORDER, IS_WATCH_OUTSIDE,
	INPUT_REGEX, MATCH_REGEX, MAX_LENGTH, IS_ENCRYPT, CIPHER_KEY,
	KEYBOARD_HIDE_ACTION, KEYBOARD_SHOW_ACTION
}
