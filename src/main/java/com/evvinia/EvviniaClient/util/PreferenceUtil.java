/*
 * Opens the private keychain preferences file and reads one string from it by its already prefixed
 * key.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储（"keychain"），键为 KeyFormatter.formatKey 生成的存储键。
 * StoreUtil 与 KeyFormatter 使用同一个文件。
 */
public final class PreferenceUtil {
	/**
	 * Package-visible so that StoreUtil writes to the same file this class reads.
	 */
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("keychain", Context.MODE_PRIVATE);
	}

	/** 按存储键读取，没有返回 null */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}
}
