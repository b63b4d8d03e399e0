package com.evvinia.EvviniaClient.Controller;

import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A page that shows the web page named by its page data (data.url), titled by its title.
 */
public class TitledWebPageController extends BaseController {

	WebView webView;

	@Override
	protected void initLayout() {
		webView = new WebView(this);
		setContentView(webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without page data there is nothing to show.
		if (params == null) {
			finish();
			return;
		}
		if (params.has("title")) {
			titleView.setText(params.optString("title"));
		}
		JSONObject data = params.optJSONObject("data");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(data == null ? "about:blank" : data.optString("url"));
	}
}
