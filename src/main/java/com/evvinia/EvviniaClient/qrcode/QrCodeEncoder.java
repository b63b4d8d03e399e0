package com.evvinia.EvviniaClient.qrcode;

import android.graphics.Bitmap;

import com.a.a.b.b_2;
import com.a.a.k;
import com.a.a.u;

public final class QrCodeEncoder {
	public static Bitmap createQrBitmap(String content) {
		if (content == null || content.trim().length() == 0) {
			return null;
		}
		Bitmap bitmap = null;
		
		int w = 420;
		int h = 420;
		b_2 result = null;
		try {
			result = new k().a(content, com.a.a.a_2.QR_CODE, w, h, null);
		} catch (IllegalArgumentException iae) {
			return bitmap;
		} catch (u w2) {
			w2.printStackTrace();
			return null;
		}

		int matrixWidth = result.a;
		int matrixHeight = result.b;
		int rawDatas[] = new int[matrixWidth * matrixHeight];
		int offset;
		for (int i = 0; i < matrixHeight; i++) {
			offset = i * matrixWidth;
			for (int j = 0; j < matrixWidth; j++) {
				rawDatas[offset + j] = result.a(j, i)
						? 0xff000000
						: 0xffffffff;
			}
		}

		bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(rawDatas, 0, matrixWidth, 0, 0, matrixWidth,
				matrixHeight);
		return bitmap;
	}
   
}
