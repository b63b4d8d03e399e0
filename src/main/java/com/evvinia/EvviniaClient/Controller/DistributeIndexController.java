/*
 * Hosts a web page inside the app, with a four-tab bar beneath it. onCreate takes the start URL
 * and an exit action from the page data and loads the URL with an appversion query parameter.
 * onNewIntent does the same when a new request reaches this already open screen. Each tab handler
 * sends the same payload shape, with its own appId and the bridge's latest coordinates, to
 * App.reload, then recolours the tab bar. Back steps through the web history before offering to
 * leave, and activity results go either to the scripts or to the web view.
 */
package com.evvinia.EvviniaClient.Controller;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.qrcode.MipcaCaptureController;

import org.json.JSONException;
import org.json.JSONObject;

public class DistributeIndexController extends BaseController {

	/**
	 * Records the last tab chosen through goHome, onSearch or showMore.
	 */
	private String currentAppId;

	/**
	 * Read from data.exit. optString gives an empty string rather than null when it is missing,
	 * and exit posts its follow-up only when this value is not empty.
	 */
	String exitAction;

	JSONObject extraData;

	protected final String logTag = "DistributeIndexController";

	ProgressBar progressBar;

	WebView webView;

	@SuppressWarnings("deprecation")
	static void loadUrlWithVersion(WebView webView, String url) {
		String appversion = "1.1";
		String appurl = url;
		if (appurl.contains("?")) {
			appurl += "&appversion=" + appversion;
		} else {
			appurl += "?appversion=" + appversion;
		}
		webView.loadUrl(appurl);
	}

	/**
	 * Starts the scanner for a result with request code 1. CLEAR_TOP makes an existing scanner in
	 * the task come forward instead of a new one being stacked. onActivityResult recognises the
	 * scanner's reply by its result code, not by this request code.
	 */
	static void openQrScanner(DistributeIndexController controller) {
		Intent intent = new Intent();
		intent.setClass(controller, MipcaCaptureController.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		controller.startActivityForResult(intent, 1);
	}

	/**
	 * Each of the four tabs is compared with appId on its own, so an id that matches none leaves
	 * all four unselected.
	 */
	private void updateTabIcons(String appId) {
		TextView homeTextView = (TextView) findViewById(R.id.DITextViewHome);
		TextView moreTextView = (TextView) findViewById(R.id.DITextViewMore);
		TextView searchTextView = (TextView) findViewById(R.id.DITextViewSearch);
		TextView mineTextView = (TextView) findViewById(R.id.DITextViewMine);

		ImageView homeImageView = (ImageView) findViewById(R.id.DIImageHome);
		ImageView moreImageView = (ImageView) findViewById(R.id.DIImageMore);
		ImageView searchImageView = (ImageView) findViewById(R.id.DIImageSearch);
		ImageView mineImageView = (ImageView) findViewById(R.id.DIImageMine);

		int colorUnselected = getResources().getColor(
				R.color.outletstypefrompound_unselected_textview);
		int colorSelected = getResources().getColor(
				R.color.outletstypefrompound_selected_textview);

		if (appId.equals("2015112710171")) {
			homeTextView.setTextColor(colorSelected);
			homeImageView.setImageResource(R.drawable.ic_homeclick);
		} else {
			homeTextView.setTextColor(colorUnselected);
			homeImageView.setImageResource(R.drawable.ic_home);
		}

		if (appId.equals("2015112710173")) {
			moreTextView.setTextColor(colorSelected);
			moreImageView.setImageResource(R.drawable.ic_midclick);
		} else {
			moreTextView.setTextColor(colorUnselected);
			moreImageView.setImageResource(R.drawable.ic_mid);
		}

		if (appId.equals("2015112710172")) {
			searchTextView.setTextColor(colorSelected);
			searchImageView.setImageResource(R.drawable.ic_circleimageclick);
		} else {
			searchTextView.setTextColor(colorUnselected);
			searchImageView.setImageResource(R.drawable.ic_circleimage);
		}

		if (appId.equals("2015112710174")) {
			mineTextView.setTextColor(colorSelected);
			mineImageView.setImageResource(R.drawable.ic_mineclick);
		} else {
			mineTextView.setTextColor(colorUnselected);
			mineImageView.setImageResource(R.drawable.ic_mine);
		}
	}

	/**
	 * The message and button texts are fixed strings rather than resources. The single button's
	 * listener receives the controller.
	 */
	static void showInstallPluginDialog(DistributeIndexController controller) {
		new AlertDialog.Builder(controller)
				.setMessage("\u8bf7\u5b89\u88c5\u901a\u8054\u652f\u4ed8\u63d2\u4ef6\u540e\u91cd\u65b0\u70b9\u51fb\u8d2d\u4e70")
				.setPositiveButton("\u786e\u5b9a",
						new InstallPluginDialogListener(controller))
				.show();
	}

	@Override
	protected final View findViewByTag(String identifier) {
		if (identifier == null) {
			return null;
		}
		if ("webView".equals(identifier)) {
			return webView;
		}
		return null;
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.appurl_index);
	}

	@Override
	protected final void handleCommand(View view, String key, Object value) {
		if (key == null) {
			return;
		}
		if ("load".equals(key)) {
			// The page loads after a 50 ms delay instead of at once.
			handler.postDelayed(new AppUrlLoader(this, (String) value), 50L);
		}
		super.handleCommand(view, key, value);
	}

	@Override
	protected final String getTitleText() {
		return null;
	}

	@Override
	protected final String getLeftButtonText() {
		return getString(R.string.AUTitle);
	}

	@Override
	protected final String getRightButtonText() {
		return null;
	}

	/**
	 * Stops the page and asks the screen to finish first. When an exit action exists, a task then
	 * runs on the handler 300 ms later.
	 */
	public void exit(View v) {
		webView.stopLoading();

		finish();
		if (!exitAction.equals("")) {
			handler.postDelayed(new CallbackNullRunnable(this), 300L);
		}
	}

	/**
	 * Has no body, so the left header button does nothing. Leaving goes through exit or the back
	 * key.
	 */
	@Override
	protected final void onLeftButtonClick() {
	}

	/*
	 * home page
	 */
	public void goHome(View view) {
		// Every tab handler builds this payload: appId, platform 01, mobile true, and the bridge's
		// last latitude and longitude with the coordinate type. If a put throws, the reload still
		// runs with whatever fields were already added.
		JSONObject allValue = new JSONObject();
		try {
			allValue.put("appId", "2015112710171");
			allValue.put("platform", "01");
			allValue.put("mobile", true);

			JsBridge utilities = JsBridge.getInstance();
			double latitude = utilities.latitude;
			double longitude = utilities.longitude;
			allValue.put("lat", latitude);
			allValue.put("lon", longitude);
			allValue.put("coortype", "bd09ll");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The icons and currentAppId change right after this call, without waiting for the script
		// to respond.
		callScript("App.reload", allValue);

		updateTabIcons("2015112710171");

		this.currentAppId = "2015112710171";
	}

	@Override
	public void onBackPressed() {
		// Back first walks the page history. Only on the first page does it ask before leaving.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(getString(R.string.ELReturnLogin));
			dialog.setPositiveButton(getString(R.string.ALFRetry),
					new ExitOnClickListener(this));
			dialog.setNegativeButton(getString(R.string.ELCancel), null);
			dialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		showHeader = false;
		super.onCreate(savedInstanceState);
		if (pageData == null) {
			finish();
			return;
		}

		webView = (WebView) findViewById(R.id.appurlWebView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new AppUrlClient(this));
		progressBar = (ProgressBar) findViewById(R.id.appurlProgressBar1);

		JSONObject data = pageData.optJSONObject("data");
		exitAction = data.optString("exit");
		String appurl = data.optString("url");

		loadUrlWithVersion(webView, appurl);
		// 显示进度条
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setDownloadListener(new DownloadStartListener(this));
	}

	/** The scanner's text (result 28) loads in the page; the assist plug-in's payment (request 1356) goes to the scripts. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The plug-in reply is JSON text in the result extra. Only the success marker in its pay
		// result field triggers the completion script; other values and malformed JSON end with no
		// action.
		if (1356 == requestCode && data != null) {
			try {
				JSONObject result = new JSONObject(data.getExtras().getString("result"));
				if ("evvinia_pay_success".equals(result.optString("evvinia_pay_res"))) {
					callScript("PublicAccountList.onChaJianPayCompleted", extraData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (28 == resultCode) {
			loadUrlWithVersion(webView, data.getExtras().getString("recode"));
		}
		// The base handler runs after either branch and also when neither matches.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Nothing happens, not even the base call, unless the intent carries the extra named by
		// the ServeOptions string.
		if (intent != null) {
			String formData = intent.getStringExtra(getString(R.string.ServeOptions));
			if (formData != null) {
				JSONObject page = null;
				try {
					// Malformed JSON leaves page null, so only the base call runs.
					page = new JSONObject(formData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (page != null) {
					JSONObject data = page.optJSONObject("data");
					if (data != null) {
						exitAction = data.optString("exit");
						String appurl = data.optString("url");
						// An empty or missing url keeps the current page, but the new exit action
						// is still taken.
						if (appurl != null && !"".equals(appurl)) {
							DistributeIndexController.loadUrlWithVersion(
									webView, appurl);
						}
					}
				}
				super.onNewIntent(intent);
			}
		}

	}

	/**
	 * search page
	 */
	public void onSearch(View v) {
		JSONObject apiParams = new JSONObject();
		try {
			apiParams.put("appId", "2015112710172");
			apiParams.put("platform", "01");
			apiParams.put("mobile", true);

			JsBridge utilities = JsBridge.getInstance();
			double latitude = utilities.latitude;
			double longitude = utilities.longitude;
			apiParams.put("lat", latitude);
			apiParams.put("lon", longitude);
			apiParams.put("coortype", "bd09ll");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("App.reload", apiParams);
		updateTabIcons("2015112710172");

		this.currentAppId = "2015112710172";
	}

	/*
	 * my page
	 */
	public void showMine(View v) {
		// Reloads and recolours like the other tabs, but leaves currentAppId unchanged.
		JSONObject allValue = new JSONObject();
		try {
			allValue.put("appId", "2015112710174");
			allValue.put("platform", "01");
			allValue.put("mobile", true);

			JsBridge utilities = JsBridge.getInstance();
			double latitude = utilities.latitude;
			double longitude = utilities.longitude;
			allValue.put("lat", latitude);
			allValue.put("lon", longitude);
			allValue.put("coortype", "bd09ll");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("App.reload", allValue);

		updateTabIcons("2015112710174");
	}

	/**
	 * more page
	 */
	public void showMore(View v) {
		// Same payload and flow as goHome, with this tab's appId.
		JSONObject allValue = new JSONObject();
		try {
			allValue.put("appId", "2015112710173");
			allValue.put("platform", "01");
			allValue.put("mobile", true);

			JsBridge utilities = JsBridge.getInstance();
			double latitude = utilities.latitude;
			double longitude = utilities.longitude;
			allValue.put("lat", latitude);
			allValue.put("lon", longitude);
			allValue.put("coortype", "bd09ll");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		callScript("App.reload", allValue);
		updateTabIcons("2015112710173");

		this.currentAppId = "2015112710173";
	}
}
