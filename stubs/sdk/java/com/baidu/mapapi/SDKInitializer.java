// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer: keeps the application context
// (BitmapDescriptorFactory decodes resources with it).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static Context context;

	public static void initialize(Context context) {
		SDKInitializer.context = context;
	}
}
