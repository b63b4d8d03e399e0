// Stand-in for the Baidu Push SDK's com.baidu.android.pushservice.PushManager: startWork binds at
// once and sends the bind result (error 0, app/user/channel ids) to the app's own push receivers.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Random;

public class PushManager {
	private static final Random RANDOM = new Random();
	/** Kept for the process, like the ids of one installation. */
	private static final String USER_ID = Long.toString(Math.abs(RANDOM.nextLong() % 1000000000000000000L));
	private static final String CHANNEL_ID = Long.toString(Math.abs(RANDOM.nextLong() % 10000000000000000L));

	public static void startWork(Context context, int loginType, String apiKey) {
		String pkg = context.getPackageName();
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE)
				.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
				.putExtra(PushConstants.EXTRA_ERROR_CODE, 0)
				.putExtra(PushConstants.EXTRA_APP_ID, Integer.toString((apiKey + "/" + pkg).hashCode() & 0x7fffffff))
				.putExtra(PushConstants.EXTRA_USER_ID, USER_ID)
				.putExtra(PushConstants.EXTRA_CHANNEL_ID, CHANNEL_ID)
				.putExtra(PushConstants.EXTRA_REQUEST_ID, Integer.toString(RANDOM.nextInt(1000000000)));
		intent.setPackage(pkg);
		for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0))
			context.sendBroadcast(new Intent(intent).setClassName(pkg, info.activityInfo.name));
	}
}
