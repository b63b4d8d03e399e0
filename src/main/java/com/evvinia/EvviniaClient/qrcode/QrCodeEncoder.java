/*
 * Renders text as a QR code bitmap of black and white pixels, requesting a 420 by 420 matrix from
 * the ZXing writer.
 */
package com.evvinia.EvviniaClient.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public final class QrCodeEncoder {
	public static Bitmap createQrBitmap(String content) {
		// Null, empty or all-whitespace text yields null, as does text the writer rejects with
		// IllegalArgumentException or WriterException.
		if (content == null || content.trim().length() == 0) {
			return null;
		}
		Bitmap bitmap = null;
		
		int w = 420;
		int h = 420;
		BitMatrix result = null;
		try {
			result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, w, h, null);
		} catch (IllegalArgumentException iae) {
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}

		int matrixWidth = result.getWidth();
		int matrixHeight = result.getHeight();
		int pixels[] = new int[matrixWidth * matrixHeight];
		int offset;
		for (int i = 0; i < matrixHeight; i++) {
			offset = i * matrixWidth;
			for (int j = 0; j < matrixWidth; j++) {
				// Set modules become opaque black and clear ones opaque white, stored row by row:
				// in a 420-wide matrix, column 5 of row 2 lands at index 2*420+5 = 845.
				pixels[offset + j] = result.get(j, i)
						? 0xff000000
						: 0xffffffff;
			}
		}

		bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth,
				matrixHeight);
		return bitmap;
	}
   
}
