package com.evvinia.EvviniaClient.Controller;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page that shows the web page named by its page data (data.url), titled by its title. The web
 * page's links allinpayclient://…?action=f&… run f of the page's script object (named by its page
 * name) with the link's other query parameters.
 */
public class TitledWebPageController extends BaseController {

	WebView webView;

	@Override
	protected void initLayout() {
		// Created here because initLayout runs inside super.onCreate, before the rest of this
		// onCreate.
		webView = new WebView(this);
		setContentView(webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without page data there is nothing to show.
		if (pageData == null) {
			finish();
			return;
		}
		if (pageData.has("title")) {
			// Set after super.onCreate, so it replaces the title that buildTitleBar set.
			titleView.setText(pageData.optString("title"));
		}
		JSONObject data = pageData.optJSONObject("data");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri link = Uri.parse(url);
				if (!"allinpayclient".equals(link.getScheme())) {
					// Returning false lets the web view load every other link itself.
					return false;
				}
				JSONObject linkData = new JSONObject();
				try {
					for (String key : link.getQueryParameterNames()) {
						// action names the function and stays out of the data. For a repeated key,
						// only its first value is used.
						if (!"action".equals(key)) {
							linkData.put(key, link.getQueryParameter(key));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callScript(pageData.optString("name") + "." + link.getQueryParameter("action"), linkData);
				return true;
			}
		});
		// Without a data object the page stays blank; a missing url gives an empty string.
		webView.loadUrl(data == null ? "about:blank" : data.optString("url"));
	}
}
