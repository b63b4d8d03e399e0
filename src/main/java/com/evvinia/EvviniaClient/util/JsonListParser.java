/*
 * Copies a JSONArray's elements into a new ArrayList, one opt call per index.
 */
package com.evvinia.EvviniaClient.util;

import java.util.ArrayList;

import org.json.JSONArray;

public final class JsonListParser {
	/** JSONArray 转为可修改的 ArrayList，元素保持原样（JSONObject、JSONArray、String…）；null 得到空列表 */
	public static ArrayList toList(JSONArray array) {
		ArrayList list = new ArrayList();
		// A null array gives an empty list, so callers can iterate without a null check.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(array.opt(i));
			}
		}
		return list;
	}
}
