package com.evvinia.EvviniaClient.Controller;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The custom URL loading event listener of <code>WebView</code>.
 */
final class AppUrlClient extends WebViewClient {
	/**
	 * The enclosing controller.
	 */
	final DistributeIndexController controller;

	AppUrlClient(DistributeIndexController controller) {
		this.controller = controller;
	}

	/**
	 * <p>
	 * If the specified URL starts with scheme "tel:", open the communications
	 * application to dial a phone number. If its scheme is "allinpayclient",
	 * its query parameters are dispatched as an action; otherwise the URL is
	 * loaded in the Web view.
	 * 
	 * @param view
	 *            The WebView that is overiding redirection.
	 * @param url
	 *            The URL, to which current WebView is going to redirect.
	 * @return Whether the caller of this method overrides application commands,
	 *         or pass URL back to the WebView to redirect.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		System.err.println("shouldOverrideUrlLoading appurl : " + url);
		if (url.startsWith("tel:")) {
			final Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			controller.startActivity(tel);
		} else {
			Uri uri = Uri.parse(url);
			Log.e("URI", "the uri is: " + uri);
			String scheme = uri.getScheme();
			if (scheme != null && "allinpayclient".equals(scheme)) {
				String query = uri.getEncodedQuery();
				// 实例化JSONObject数据，存放后台参数。
				JSONObject params = new JSONObject();
				if (query != null) {
					for (String parameterAssignment : query.split("&")) {
						String[] keyAndValue = parameterAssignment.split("=", 2);
						if (keyAndValue.length == 0)
							continue;
						String parameterName = Uri.decode(keyAndValue[0]);
						String parameterValue = "";
						if (2 == keyAndValue.length) {
							parameterValue = Uri.decode(keyAndValue[1]);
						}
						if (parameterName != null && parameterValue != null) {
							try {
								params.put(parameterName, parameterValue);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				controller.webView.stopLoading();
				controller.handler.postDelayed(
						new ActionDispatchRunnable(this, params), 300);
			} else
				view.loadUrl(url);
		}
		return true;
	}
}
