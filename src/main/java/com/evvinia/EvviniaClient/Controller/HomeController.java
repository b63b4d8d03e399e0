/*
 * Main screen of the client. It combines a WebView showing the portal, a banner pager filled by
 * page commands, four bottom tabs, and login, logout and scan buttons. onCreate starts push work
 * if it is not yet bound and wires the views. It then resolves the start address from an incoming
 * link, the application tag, a pending session value or a default, in that order, and loads it.
 * Page scripts drive the screen through handleCommand and findViewByTag. The tab handlers ask the
 * page to reload an app with App.reload and then recolour the tabs; currentAppId records the
 * selection so it can be restored.
 */
package com.evvinia.EvviniaClient.Controller;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.BaiduNotification.PushBindingState;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Common.MyApplication;
import com.evvinia.EvviniaClient.Common.SessionHolder;
import com.evvinia.EvviniaClient.Widget.AutoScrollViewPager;
import com.evvinia.EvviniaClient.Widget.ViewPagerIndicator;
import com.evvinia.EvviniaClient.qrcode.MipcaCaptureController;
import com.evvinia.EvviniaClient.util.ConfigUtil;
import com.evvinia.EvviniaClient.util.JsonListParser;
import com.evvinia.EvviniaClient.util.KeyFormatter;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeController extends BaseController {

    public static boolean isActive;
    private static String homeSpec = "";
    private TextView mobileLabel;
    private Button loginButton;
    private Button logoutButton;
    private ImageButton scanButton;
    private AutoScrollViewPager bannerPager;
    private ViewPagerIndicator bannerIndicator;

    private String pendingAction;

    private boolean awaitingFocus;
    private boolean isLoaded;
    private String startUrl;
    private boolean isDefaultUrl; // 访问的url是否是默认的

    // uiWebView
    WebView webView;
    // 进度条显示
    ProgressBar progressBar;
    /**
     * Sent to PublicAccountList.onChaJianPayCompleted when a payment result reports success.
     */
    JSONObject pendingPayload;

    /**
     * Id of the highlighted tab. onActivityResult reuses it to highlight the tab again when it
     * gets result code 38.
     */
    private String currentAppId;

    /**
     * Banner entries as maps holding imgUrl and linkUrl. The appProductList command replaces the
     * whole list.
     */
    List bannerItems;

    protected final String logTag = "HomeController";

    public static String getSpecTag(View v) {
        String tag = (String) v.getTag();
        String spec = "";
        // Only tags ending in home_spec1 get homeSpec; every other tag gives "".
        if (tag.endsWith("home_spec1")) {
            spec = homeSpec;
        }
        return spec;
    }

    static void loadUrlWithVersion(WebView webView, String appurl, boolean isDefaultUrl) {
        // Adds appversion only to default addresses, with ? or & depending on whether a query
        // already exists. For example, a path without a query gets ?appversion=1.1, while one with
        // ?a=1 gets &appversion=1.1.
        if (isDefaultUrl) {
            if (appurl.contains("?")) {
                appurl += "&appversion=" + "1.1";
            } else {
                appurl += "?appversion=" + "1.1";
            }
        }
        webView.loadUrl(appurl);
    }

    /**
     * 打开二维码扫描界面
     */
    static void startQrScan(HomeController controller) {
        Intent intent = new Intent();
        intent.setClass(controller, MipcaCaptureController.class);
        // Request code 1 with CLEAR_TOP, so an existing scanner activity above this one is reused
        // rather than stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        controller.startActivityForResult(intent, 1);
    }

    /** Runs what the portal's link of the action does (HomeActionRunnable), for a button of the page. */
    private void runLinkAction(String action) {
        try {
            new HomeActionRunnable(new HomeWebViewClient(this), new JSONObject().put("action", action)).run();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postLoadUrl(final String url) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Always passes true, so addresses loaded this way get appversion appended even
                // when they came from a session or an activity result.
                loadUrlWithVersion(webView, url, true);
            }
        }, 50); // 延时50毫秒
    }

    /**
     * 提示未安装支付插件
     */
    static void showPluginMissingDialog(HomeController controller) {
        new AlertDialog.Builder(controller)
                .setMessage("\u8bf7\u5b89\u88c5\u793a\u4f8b\u652f\u4ed8\u63d2\u4ef6\u540e\u91cd\u65b0\u70b9\u51fb\u8d2d\u4e70")
                .setPositiveButton("\u786e\u5b9a", new PluginInstallClickListener(controller)).show();
    }

    private void updateTabs(String appId) {
        TextView tabMain = (TextView) this.findViewById(R.id.tvTabHomeMain);
        TextView tabSearch = (TextView) this.findViewById(R.id.tvTabHomeSearch);
        TextView tabMore = (TextView) this.findViewById(R.id.tvTabHomeMore);
        TextView tabMine = (TextView) this.findViewById(R.id.tvTabHomeMine);
        ImageView tabMainIcon = (ImageView) this.findViewById(R.id.iconTabHomeMain);
        ImageView tabSearchIcon = (ImageView) this.findViewById(R.id.iconTabHomeSearch);
        ImageView tabMoreIcon = (ImageView) this.findViewById(R.id.iconTabHomeMore);
        ImageView tabMineIcon = (ImageView) this.findViewById(R.id.iconTabHomeMine);
        int gray = this.getResources().getColor(R.color.tab_tv);
        int white = this.getResources().getColor(R.color.tab_selected_tv);

        // Each tab is highlighted only when the id equals its own fixed app id, and the others go
        // grey. An id that matches none leaves all four tabs grey.
        if (appId.equals("2015112710171")) {
            tabMain.setTextColor(white);
            tabMainIcon.setImageResource(R.drawable.ic_tab_main_selected);
        } else {
            tabMain.setTextColor(gray);
            tabMainIcon.setImageResource(R.drawable.ic_tab_main);
        }

        if (appId.equals("2015112710172")) {
            tabSearch.setTextColor(white);
            tabSearchIcon.setImageResource(R.drawable.ic_tab_search_selected);
        } else {
            tabSearch.setTextColor(gray);
            tabSearchIcon.setImageResource(R.drawable.ic_tab_search);
        }

        if (appId.equals("2015112710173")) {
            tabMore.setTextColor(white);
            tabMoreIcon.setImageResource(R.drawable.ic_tab_more_selected);
        } else {
            tabMore.setTextColor(gray);
            tabMoreIcon.setImageResource(R.drawable.ic_tab_more);
        }

        if (appId.equals("2015112710174")) {
            tabMine.setTextColor(white);
            tabMineIcon.setImageResource(R.drawable.ic_tab_mine_selected);
        } else {
            tabMine.setTextColor(gray);
            tabMineIcon.setImageResource(R.drawable.ic_tab_mine);
        }

    }

    /**
     * Returns whether a gesture is stored for the saved user name. If one is, it also opens
     * GestureLockController with iPwdState 1, which there means stage 0 with LoginIndex.onLogin as
     * the callback.
     */
    private boolean hasGesturePwd() {
        String userName = KeyFormatter.readString(this, "username");
        boolean hasPwd = (KeyFormatter.readString(getBaseContext(), "gesture_pwd" + userName) != null);

        if (hasPwd) {
            JSONObject data = new JSONObject(); // 数据体
            try {
                JSONObject dataBody = new JSONObject();
                dataBody.put("iPwdState", "1");
                data.put("data", dataBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsBridge.getInstance().startPageOnUiThread(GestureLockController.class, data);
        }

        return hasPwd;
    }

    @Override
    protected final View findViewByTag(String tag) {
        // Null returns at once. appDetail and gestureLock both map to the window's decor view, and
        // unknown tags go to the base class.
        if (tag == null) {
            return null;
        } else if ("mobileLabel".equals(tag)) {
            return mobileLabel;
        } else if ("btn_login".equals(tag)) {
            return loginButton;
        } else if ("btn_logout".equals(tag)) {
            return logoutButton;
        } else if ("appList".equals(tag)) {
            return bannerPager;
        } else if ("appDetail".equals(tag)) {
            return getWindow().getDecorView();
        } else if ("gestureLock".equals(tag)) {
            return getWindow().getDecorView();
        } else if ("webView".equals(tag)) {
            return webView;
        } else {
            return super.findViewByTag(tag);
        }
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.view_home);
    }

    @Override
    protected final void handleCommand(View view, String key, Object value) {
        // A null view or key returns before super.handleCommand, so the base class never sees
        // these commands.
        if (view == null || key == null) {
            return;
        }
        if ("appProductList".equals(key)) { // App详情: the adverts {imgUrl, linkUrl} of the banner
            List ads = new ArrayList();
            for (Object ad : JsonListParser.toList((JSONArray) value)) {
                Map item = new HashMap();
                // Each JSON advert keeps only imgUrl and linkUrl. optString turns a missing field
                // into "".
                item.put("imgUrl", ((JSONObject) ad).optString("imgUrl"));
                item.put("linkUrl", ((JSONObject) ad).optString("linkUrl"));
                ads.add(item);
            }
            bannerItems = ads;
            bannerPager.getAdapter().notifyDataSetChanged();
            // Jumps to count × 5000 in a long position range. For example, 3 adverts give 15000, a
            // multiple of the count and far from both ends; an empty list gives 0.
            bannerPager.setCurrentItem(bannerItems.size() * 10000 / 2, false);
            bannerIndicator.setPageSize(bannerItems.size());
            bannerIndicator.setCurrentPage(0);
        } else if ("appLogoName".equals(key)) {

        } else if ("showGestureLock".equals(key)) {
            hasGesturePwd();
        } else if ("load".equals(key)) {
            // The address is loaded after a 50 ms delay, with appversion appended.
            postLoadUrl((String) value);
        } else if ("loadAfterLogout".equals(key)) {
            // Sets the logout mark before goHome. loadAfterQuitPay reloads the main tab without
            // setting that mark.
            pendingAction = "loadAfterLogout";
            goHome(view);
        } else if ("loadAfterQuitPay".equals(key)) {
            goHome(view);
        }

        // Every non-null command also reaches the base class, including those handled above.
        super.handleCommand(view, key, value);
    }

    @Override
    protected final String getTitleText() {
        return null;
    }

    @Override
    protected final String getHeaderText() {
        return getString(R.string.header_home);
    }

    @Override
    protected final String getRightText() {
        return null;
    }

    @Override
    protected final void onPageReady() {
        callScript("Home.onShow", null);
    }

    public void goHome(View v) {
        // Builds the App.reload payload for the main tab: platform 01, mobile true, and the
        // latitude and longitude last held by JsBridge tagged as bd09ll. onSearch, showMore and
        // showMine send the same shape with their own app ids.
        JSONObject data = new JSONObject();
        try {
            data.put("appId", "2015112710171");
            data.put("platform", "01");
            data.put("mobile", true);
            JsBridge bridge = JsBridge.getInstance();
            double lat = bridge.latitude;
            double lon = bridge.longitude;
            data.put("lat", lat);
            data.put("lon", lon);
            data.put("coortype", "bd09ll");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callScript("App.reload", data);
        // The tabs are recoloured and currentAppId is updated only after the reload request has
        // been sent.
        updateTabs("2015112710171");
        currentAppId = "2015112710171";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String status = null;
        // The first branch tests requestCode while the other two test resultCode. So codes 28 and
        // 38 are acted on only for request codes other than 1356.
        if (1356 == requestCode) {
            if (data != null) {
                // 安全支付返回的json
                try {
                    // If evvinia_pay_res is missing, status stays null and nothing below runs. If
                    // a later field is missing, the exception comes after status is already set.
                    JSONObject json = new JSONObject(data.getExtras().getString("result"));
                    status = json.getString("evvinia_pay_res");
                    String payAmount = json.getString("payAmount");
                    String payTime = json.getString("payTime");
                    String payOrderId = json.getString("payOrderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the success and fail statuses lead to an action; any other status is
                // ignored.
                if (status != null && status.equals("evvinia_pay_success")) {
                    callScript("PublicAccountList.onChaJianPayCompleted", pendingPayload);
                } else if (status != null && status.equals("evvinia_pay_fail")) {
                    goHome(webView);
                }
            }
        } else if (28 == resultCode) {
            // Loads the address from the recode extra after the usual delay.
            String url = data.getExtras().getString("recode");
            postLoadUrl(url);
        } else if (38 == resultCode) {
            updateTabs(currentAppId);
        }
        // The base class gets every result, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Always goes back in the web history and never calls super, so the back key does not
        // close this screen.
        webView.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showTransitionAnim = false;
        super.onCreate(savedInstanceState);
        isActive = true;
        this.pendingAction = "";
        this.currentAppId = "2015112710171";

        // Push work starts only while PushBindingState reports no binding, using the api_key
        // config value.
        if (!PushBindingState.getInstance().bound) {

            PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY,
                    ConfigUtil.getConfigValue(this, "api_key"));

        }

        // Cleared by the first onWindowFocusChanged that gains focus.
        awaitingFocus = true;
        isLoaded = false;
        mobileLabel = (TextView) findViewById(R.id.mobileLabel);
        loginButton = (Button) findViewById(R.id.btn_login);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        scanButton = (ImageButton) findViewById(R.id.btnHomeScan);
        scanButton.setOnClickListener(v -> startQrScan(this));
        loginButton.setOnClickListener(v -> runLinkAction("login"));
        logoutButton.setOnClickListener(v -> runLinkAction("logout"));
        /*
         * 初始化banner
         */
        bannerPager = (AutoScrollViewPager) findViewById(R.id.vpHomeTopBar);
        bannerPager.setAdapter(new HomeBannerAdapter(this));
        // The banner is centred here only if items are already set; otherwise the appProductList
        // command centres it later.
        if (bannerItems != null) {
            bannerPager.setCurrentItem(bannerItems.size() * 10000 / 2, false);
        }

        bannerIndicator = (ViewPagerIndicator) findViewById(R.id.bannerIndicator);
        bannerIndicator.setViewPager(bannerPager);

        bannerPager.setOnTouchListener(new HomeScrollTouchListener(this));

        Uri intentUri = this.getIntent().getData();
        MyApplication app = (MyApplication) getApplication();
        // A link from outside opens only a page of the portal; any other address is not loaded or kept.
        if (intentUri != null && String.valueOf(intentUri.getQuery()).startsWith("http://portal.example/")) {
            startUrl = intentUri.getQuery();
            app.setTag(startUrl);
        }
        try {
            // The application tag is read even when nothing was stored above, so a value kept from
            // an earlier start is used. If this throws, startUrl keeps its previous value.
            startUrl = app.getTag();
        } catch (Exception e) {
        }
        // A pending session address overrides every other source. It is used once here and
        // cleared.
        if (SessionHolder.getSession() != null) {
            startUrl = SessionHolder.getSession();
            SessionHolder.setSession(null);
            isDefaultUrl = false;
        }
        // isDefaultUrl keeps its initial false for the tag and link sources, so only this fallback
        // gets appversion.
        if (startUrl == null) {
            // 此处设置默认page
            startUrl = "http://portal.example/Home/Index";

            // 标记访问的url为默认的
            isDefaultUrl = true;
        }

        // start uiWebView
        webView = (WebView) findViewById(R.id.uiWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database and the app cache share one directory under the app's private files dir.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebViewClient(new HomeWebViewClient(this));

        try {
            String userAgent = webSettings.getUserAgentString();
            // The app's version name is appended to the stock user agent. If the package lookup
            // fails, the stock agent is kept.
            userAgent += " allinpayorchid/" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            webSettings.setUserAgentString(userAgent);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // Called after the WebView client is set and the user agent is adjusted, so the first load
        // already uses them.
        loadUrlWithVersion(webView, startUrl, isDefaultUrl);
        ((TextView) findViewById(R.id.tvTabHomeMain)).setTextColor(getResources().getColor(R.color.tab_selected_tv));
        ((ImageView) findViewById(R.id.iconTabHomeMain)).setImageResource(R.drawable.ic_tab_main_selected);

        // 进度条显示
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is made visible before the chrome client is attached, so it shows while
        // the first page loads.
        webView.setWebChromeClient(new HomeWebChromeClient(this));

        /**
         * 实现对下载链接的监听
         */
        webView.setDownloadListener(new HomeDownloadListener(this));

    }

    @Override
    protected void onDestroy() {
        // isActive is true only from onCreate until here.
        isActive = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already consumed any session value, so this catches one set while the screen
        // was away. It is loaded with the same 50 ms delay.
        if (SessionHolder.getSession() != null) {
            postLoadUrl(SessionHolder.getSession());
            SessionHolder.setSession(null);
        }
    }

    /**
     * Search tab: same payload as goHome, with the search app id.
     */
    public void onSearch(View v) {
        JSONObject data = new JSONObject();
        try {
            data.put("appId", "2015112710172");
            data.put("platform", "01");
            data.put("mobile", true);
            JsBridge bridge = JsBridge.getInstance();
            double lat = bridge.latitude;
            double lon = bridge.longitude;
            data.put("lat", lat);
            data.put("lon", lon);
            data.put("coortype", "bd09ll");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callScript("App.reload", data);
        updateTabs("2015112710172");
        currentAppId = "2015112710172";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain after onCreate clears the flag.
        if (hasFocus && awaitingFocus) {
            awaitingFocus = false;
        }
    }

    public void showMine(View v) {
        JSONObject data = new JSONObject();
        try {
            // Mine tab: same flow as goHome, and currentAppId is set after the tabs are
            // recoloured.
            data.put("appId", "2015112710174");
            data.put("platform", "01");
            data.put("mobile", true);
            JsBridge bridge = JsBridge.getInstance();
            double lat = bridge.latitude;
            double lon = bridge.longitude;
            data.put("lat", lat);
            data.put("lon", lon);
            data.put("coortype", "bd09ll");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callScript("App.reload", data);
        updateTabs("2015112710174");
        currentAppId = "2015112710174";
    }

    public void showMore(View v) {
        JSONObject data = new JSONObject();
        try {
            // More tab: same flow, with the third of the four fixed tab ids.
            data.put("appId", "2015112710173");
            data.put("platform", "01");
            data.put("mobile", true);
            JsBridge bridge = JsBridge.getInstance();
            double lat = bridge.latitude;
            double lon = bridge.longitude;
            data.put("lat", lat);
            data.put("lon", lon);
            data.put("coortype", "bd09ll");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callScript("App.reload", data);
        updateTabs("2015112710173");
        currentAppId = "2015112710173";
    }
}
