/*
 * Resizes a bitmap by one factor on both sides, rounding each new side and filtering the result.
 */
package com.evvinia.EvviniaClient.util;

import android.graphics.Bitmap;

public final class BitmapScaler {
	/** 按比例缩放图片 */
	public static Bitmap scale(Bitmap bitmap, float factor) {
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
				Math.round(bitmap.getHeight() * factor), true);
	}
}
