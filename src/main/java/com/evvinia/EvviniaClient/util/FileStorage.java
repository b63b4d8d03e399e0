/*
 * Keeps named maps as JSON text in a private preferences file called file_storage. saveMap turns a
 * whole map into one JSON string and stores it under its key, replacing what was there. readMap
 * parses that string back into a new HashMap.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按名称保存字符串键的 Map，以 JSON 文本存于 SharedPreferences。
 */
public final class FileStorage {
	/**
	 * Both methods open this same file, which is separate from the keychain file.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("file_storage", Context.MODE_PRIVATE);
	}

	/** 读取保存的 Map；没有保存过时返回空 Map */
	public static Map readMap(Context context, String key) {
		Map map = new HashMap();
		String text = prefs(context).getString(key, null);
		if (text != null) {
			try {
				JSONObject json = new JSONObject(text);
				// Values come back as JSONObject holds them, so nested objects stay JSONObject and
				// nested arrays stay JSONArray.
				for (Iterator it = json.keys(); it.hasNext();) {
					String k = (String) it.next();
					map.put(k, json.opt(k));
				}
			} catch (JSONException e) {
				// Text that does not parse is logged, and an empty map is returned.
				e.printStackTrace();
			}
		}
		return map;
	}

	/** 保存 Map，替换该名称下原有的内容 */
	public static void saveMap(Context context, String key, Map map) {
		// apply writes to disk in the background, but the in-memory copy already holds the new
		// text for the next read.
		prefs(context).edit().putString(key, new JSONObject(map).toString()).apply();
	}
}
