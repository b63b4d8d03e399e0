// Stand-in for the UnionPay payment plug-in's start class (com.c.a_2), as UnionPayController and its tasks call it.
// No plug-in here: it is "not installed" unless a test calls setPlugin(true, result).
package com.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
	private static boolean installed;
	private static String payResult = "cancel";

	/** For tests: whether the plug-in is installed and what it reports ("success", "fail", "cancel"). */
	public static void setPlugin(boolean isInstalled, String result) {
		installed = isInstalled;
		payResult = result;
	}

	/**
	 * Starts a payment; returns -1 when the plug-in is missing, else 0 and later hands the
	 * activity its result (extra "pay_result") as onActivityResult(10, RESULT_OK, data).
	 */
	public static int a(final Activity activity, String tn, String mode) {
		if (!installed)
			return -1;
		final Intent data = new Intent().putExtra("pay_result", payResult);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult",
							int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 10, Activity.RESULT_OK, data);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
		return 0;
	}

	/** Would install the plug-in; there is nothing to install here. */
	public static boolean a(Context context) {
		return false;
	}
}
