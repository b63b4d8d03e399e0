/*
 * Writes or removes one string in the keychain preferences file, under a key that is already
 * formatted.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;

public final class StoreUtil {
	/** 按存储键保存；value 为 null 时删除 */
	public static void save(Context context, String key, String value) {
		if (value == null) {
			// Removing the key instead of storing null makes later reads fall back to their
			// default of null.
			PreferenceUtil.prefs(context).edit().remove(key).apply();
		} else {
			PreferenceUtil.prefs(context).edit().putString(key, value).apply();
		}
	}
}
