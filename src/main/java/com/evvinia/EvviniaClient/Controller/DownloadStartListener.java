/*
 * Turns a download started inside the page's Web view into an ACTION_VIEW intent for its URL, and
 * the system picks the app that handles it.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给浏览器打开（同 HomeDownloadListener）。
 */
final class DownloadStartListener implements DownloadListener {
	final DistributeIndexController owner;

	DownloadStartListener(DistributeIndexController owner) {
		this.owner = owner;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the URL is passed on; the user agent, disposition, MIME type and length are
		// dropped.
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
