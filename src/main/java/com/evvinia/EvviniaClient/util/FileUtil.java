/*
 * Loads a whole asset file as UTF-8 text. Returns null when the asset cannot be opened or read.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
	/** 读取 assets 下的文本文件（UTF-8），失败返回 null */
	public static String readAssetFile(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies the stream in 4096-byte chunks into memory.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Decoding once over all the bytes keeps a multi-byte character whole even when it was
			// split across two chunks.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
