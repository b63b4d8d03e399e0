/*
 * Reads one string value from this application's manifest meta-data through the package manager.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ConfigUtil {
	/** 读取 AndroidManifest.xml 中 application 的 meta-data 配置值，没有则返回 null */
	public static String getConfigValue(Context context, String name) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			// Reached only when the package manager cannot find the app's own package name.
			return null;
		}
	}
}
