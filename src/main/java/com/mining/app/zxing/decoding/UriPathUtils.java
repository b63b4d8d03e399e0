/*
 * Resolves a picked image uri to a file path. File uris give their own path. Document uris from
 * external storage map to a path under the external storage directory. Media documents are looked
 * up as images by their id. Any other content uri is queried for its data column.
 */
package com.mining.app.zxing.decoding;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** File path of a picture picked through a file: or content: uri, or null. */
public final class UriPathUtils {

	public static String getPath(Context context, Uri uri) {
		// Schemes compare without case, and any scheme other than file or content gives null.
		if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
		if (!"content".equalsIgnoreCase(uri.getScheme())) return null;
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// Document ids have the form type:rest, so image:42 splits into image and 42.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1) {
				// primary:DCIM/a.jpg becomes the external storage directory followed by
				// /DCIM/a.jpg; the part before the colon is not used.
				return Environment.getExternalStorageDirectory() + "/" + split[1];
			}
			if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
				Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// The numeric part is appended as a row id to the external images uri.
				return dataColumn(context, ContentUris.withAppendedId(images, Long.parseLong(split[1])));
			}
		}
		return dataColumn(context, uri);
	}

	private static String dataColumn(Context context, Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		// A null cursor gives a null path.
		if (cursor == null) return null;
		try {
			// Only the first row is read; a query with no rows gives null.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// Closing in finally releases the cursor even if reading throws.
			cursor.close();
		}
	}
}
