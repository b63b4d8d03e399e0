/*
 * Converts dp to whole pixels using the screen density.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;

public final class DensityUtil {
	/** dp 转换为像素 */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds: at density 1.5, 3 dp gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
