package com.evvinia.EvviniaClient.Controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Common.WebManager;
import com.evvinia.EvviniaClient.Widget.MobileVerifyView;

import cn.evvinia.passguard.PassGuardEdit;
import cn.evvinia.passguard.PassGuardEncrypt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every screen. It reads the page data that showScene passed in the start intent, builds
 * the title bar, registers the page with the bridge and forwards the page's calls to the script
 * side.
 */
public class BaseController extends Activity {

	/**
	 * The page data (the showScene JSON), or null when the page was started without any.
	 */
	public JSONObject pageData;

	public Handler handler;

	/**
	 * The title bar: its label, back and right buttons.
	 */
	public TextView titleView;
	public Button backButton, rightButton;

	/**
	 * Flags a controller may set before super.onCreate. The title bar shows only while showHeader
	 * holds; autoInit runs reloadData when the page is created, otherwise each time it is shown.
	 */
	protected boolean showHeader = true;
	protected boolean showTransitionAnim = true, autoInit = true, isLoading = true;

	private String pageName;

	private final Set<PassGuardEdit> passGuardEdits = new HashSet<PassGuardEdit>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key is the ServeOptions string resource. A missing extra or bad JSON leaves pageData
		// null.
		String formData = getIntent().getStringExtra(getString(R.string.ServeOptions));
		JSONObject data = null;
		if (formData != null) {
			try {
				data = new JSONObject(formData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		pageData = data;
		// Tasks posted here run on the main thread, where views may be changed.
		handler = new Handler(getMainLooper());

		// buildTitleBar wraps the views that initLayout set, so initLayout must run first.
		initLayout();
		buildTitleBar();

		JsBridge bridge = JsBridge.getInstance();
		// The scripts talk to the newest page from its creation on.
		bridge.setController(this);
		// The page's name is the one it was shown by; a page opened natively is named by its
		// class (HomeController: Home), as the page names mostly are.
		String className = getClass().getSimpleName().replaceFirst("Controller$", "");
		pageName = data != null ? data.optString("name", className) : className;
		// One entry per page, {pageName: this}; onDestroy pops it by the same name.
		Map page = new HashMap();
		page.put(pageName, this);
		bridge.pageStack.push(page);

		// reloadData and onPageReady run after the title bar exists, so they may set its texts.
		if (autoInit) {
			reloadData();
		}
		onPageReady();
	}

	private void buildTitleBar() {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		View bar = getLayoutInflater().inflate(R.layout.title_bar, page, false);
		page.addView(bar);
		// Moves each child set by initLayout below the bar; with weight 1 and height 0, it takes
		// the height left under the bar.
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			page.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		}
		content.addView(page);

		titleView = (TextView) bar.findViewById(R.id.titlebar_title);
		backButton = (Button) bar.findViewById(R.id.titlebar_btn_back);
		rightButton = (Button) bar.findViewById(R.id.titlebar_btn_right);
		String title = getTitleText();
		titleView.setText(title != null ? title : getHeaderText());
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLeftButtonClick();
			}
		});
		// GONE, not INVISIBLE, so the content takes the full height.
		bar.setVisibility(showHeader ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page shown is the one the scripts talk to.
		JsBridge.getInstance().setController(this);
		// With autoInit off, data reloads on every show, the first one included.
		if (!autoInit) {
			reloadData();
		}
		onPageShow();
	}

	@Override
	protected void onDestroy() {
		// Releases every field registered with registerPassGuardEdit before the page leaves the
		// stack.
		for (PassGuardEdit edit : passGuardEdits) {
			edit.destory();
		}
		JsBridge.getInstance().popPage(pageName);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back goes through onExit, which subclasses may override; by default it finishes the
		// page.
		onExit();
	}

	/**
	 * Applies setProperty items {name, key, value}: the whole list goes to updateList, then each
	 * item to the view its name looks up.
	 */
	public void applyParams(JSONArray items) {
		// updateList gets the whole list, even items that name no view.
		updateList(items);
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			if (item != null) {
				// A missing name or key becomes an empty string; handleCommand ignores items whose
				// view is not found.
				handleCommand(findViewByTag(item.optString("name")), item.optString("key"), item.opt("value"));
			}
		}
	}

	/**
	 * Looks up a view by the name the scripts use: by default its id name in the layout.
	 */
	protected View findViewByTag(String name) {
		// getIdentifier gives 0 when no id has that name, so an unknown name yields null.
		int id = name == null ? 0 : getResources().getIdentifier(name, "id", getPackageName());
		return id == 0 ? null : findViewById(id);
	}

	/**
	 * Applies one script value to a view; the keys every page understands are text, hidden and
	 * enabled, and countdown on an SMS code view (after a code was sent).
	 */
	protected void handleCommand(View view, String key, Object value) {
		if (view == null || key == null) {
			return;
		}
		if ("text".equals(key) && view instanceof TextView) {
			((TextView) view).setText(String.valueOf(value));
		} else if ("hidden".equals(key)) {
			// Only "true", in any case, hides the view; "1", false or null shows it.
			view.setVisibility(Boolean.parseBoolean(String.valueOf(value)) ? View.GONE : View.VISIBLE);
		} else if ("enabled".equals(key)) {
			// Same parse: only "true" enables; any other value, null included, disables.
			view.setEnabled(Boolean.parseBoolean(String.valueOf(value)));
		} else if ("countdown".equals(key) && view instanceof MobileVerifyView) {
			((MobileVerifyView) view).startCountdown();
		}
	}

	/**
	 * Sets up a secure password field of the page: its keyboard, the room the page makes for it
	 * and the cipher type of its output. A field already set up is left as it is.
	 */
	public static void registerPassGuardEdit(BaseController controller, PassGuardEdit edit) {
		// add is false for a field already registered, so no field is set up twice.
		if (controller.passGuardEdits.add(edit)) {
			// One class for both actions: the show action makes room for the pad, the hide action
			// gives it back.
			edit.setKeyBoardShowAction(new KeyBoardRoomAction(controller, edit, true));
			edit.setKeyBoardHideAction(new KeyBoardRoomAction(controller, edit, false));
			edit.initPassGuardKeyBoard();
			edit.setCertType(PassGuardEncrypt.CERT_TYPE_PRIMARY);
		}
	}

	/**
	 * Runs the script function with the data (or none) in the script engine.
	 */
	public static void callScript(String function, JSONObject data) {
		// Goes through the hidden web view's queue, so it runs later if the host page is still
		// loading.
		WebManager.getInstance().send(function, data);
	}

	/**
	 * Opens the given page without page data.
	 */
	protected void openController(Class page) {
		startActivity(new Intent(this, page));
	}

	/**
	 * Lays the page out again after its views changed visibility.
	 */
	protected void updateLayout() {
		// Requested on the decor view so the title bar and content are both laid out again.
		getWindow().getDecorView().requestLayout();
	}

	/**
	 * Called when the page is routed to again while it is shown.
	 */
	public void refresh() {
		reloadData();
	}

	public void updateList(JSONArray items) {
	}

	protected void initLayout() {
	}

	protected void reloadData() {
	}

	protected void onPageReady() {
	}

	protected void onPageShow() {
	}

	/**
	 * The title bar's back button acts as the system back key.
	 */
	protected void onLeftButtonClick() {
		onBackPressed();
	}

	protected void onExit() {
		finish();
	}

	// Title bar texts. The title is getTitleText, or getHeaderText when that is null; the other
	// texts are the controllers' own.
	protected String getTitleText() { return null; }
	protected String getHeaderText() { return null; }
	protected String getLeftText() { return null; }
	protected String getRightText() { return null; }
	protected String getLeftButtonText() { return null; }
	protected String getRightButtonText() { return null; }
	protected String getButtonText() { return null; }
	protected String getSubtitle() { return null; }
	protected String getSubtitleText() { return null; }
	protected String getFooterText() { return null; }
	protected String getHelpText() { return null; }
	protected String getHintText() { return null; }

	// The names the page goes by: its controller's and its script object's.
	protected String getControllerName() { return null; }
	protected String getControllerJSName() { return null; }
}
