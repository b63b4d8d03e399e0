/*
 * Performs one-time start-up: initialize sends fee region requests chosen by the package name,
 * seeds a stored bank-code map, then fills the shared JsBridge singleton with the UI handler,
 * context, a running location client and the WebManager. A hidden WebView then loads a host page
 * and a fixed list of script modules. After that, two messages go to the script side and the image
 * loader is set up. The handler passed in is the one later bridge replies and tasks are posted to,
 * and its looper's thread id is recorded as the main thread.
 */
package com.evvinia.EvviniaClient.Common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evvinia.EvviniaClient.util.FileStorage;
import com.evvinia.EvviniaClient.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Sets up the bridge, location, web scripts and image loader at startup.
public final class AppStarter {

    /**
     * Context given at construction; initialize uses it for storage, the package name and the
     * bridge.
     */
    private Context context;

    public AppStarter(Context context) {
        this.context = context;
    }

    public final void initialize(Handler uiHandler) {
        Context context = this.context;

        // Register fee regions depending on the package name
        String applicationId = context.getPackageName();
        // Only the package-name suffix is compared, and the else-if chain makes the first match
        // win. A package matching none of the suffixes sends no region requests. Each call passes
        // a fee type and two code strings exactly as written.
        if (applicationId.endsWith("com.evvinia.life")) {

            RegionRequest.sendRegionRequest(context, "FeeTV", "3900", "3930");

        }
        else if (applicationId.endsWith("com.evvinia.yihuitong") || applicationId.endsWith("com.evvinia.orchid")) {

            RegionRequest.sendRegionRequest(context, "FeeTele", "1600", "1610");
            RegionRequest.sendRegionRequest(context, "FeeElec", "1600", "1610");
            RegionRequest.sendRegionRequest(context, "FeeWater", "1600", "1610");
            RegionRequest.sendRegionRequest(context, "FeeTV", "1600", "1610");
            RegionRequest.sendRegionRequest(context, "FeeMobileLocal", "1600", "1610");
        }
        else if (applicationId.endsWith("com.evvinia.huarong")) {

            RegionRequest.sendRegionRequest(context, "FeeTele", "1000", "1000");
            RegionRequest.sendRegionRequest(context, "FeeElec", "6900", "6900");
            RegionRequest.sendRegionRequest(context, "FeeGas", "1000", "1000");
            RegionRequest.sendRegionRequest(context, "FeeWater", "1000", "1000");
            RegionRequest.sendRegionRequest(context, "FeeTV", "1600", "1610");
            RegionRequest.sendRegionRequest(context, "FeeMobileLocal", "1600", "1610");
        }
        else if (applicationId.endsWith("cn.com.qrcb.xdqd")) {

            RegionRequest.sendRegionRequest(context, "FeeTele", "4500", "4520");
            RegionRequest.sendRegionRequest(context, "FeeElec", "4500", "4520");
            RegionRequest.sendRegionRequest(context, "FeeGas", "4500", "4520");
            RegionRequest.sendRegionRequest(context, "FeeWater", "4500", "4520");
            RegionRequest.sendRegionRequest(context, "FeeTV", "4500", "4520");
            RegionRequest.sendRegionRequest(context, "FeeMobileLocal", "4500", "4520");
        }

        {// Initialize bank codes
            final String channelBanks = "BankInfo";
            // The map is seeded only when nothing was stored under BankInfo or the stored map is
            // empty, so an existing non-empty map is never overwritten here.
            Map<String, Object> map = FileStorage.readMap(context, channelBanks);

            if (map == null || map.size() == 0) {

                // Keys are the short channel codes and values the display names for them.
                Map<String, Object> r = new HashMap<String, Object>();

                r.put("cmb", "招商银行");
                r.put("chinapay", "银联电子商务");
                r.put("icbc", "中国工商银行");
                r.put("ccb", "中国建设银行");
                r.put("abc", "中国农业银行");
                r.put("cmbc", "中国民生银行");
                r.put("spdb", "上海浦东发展银行");
                r.put("sdb", "深圳发展银行");
                r.put("hxb", "华夏银行");
                r.put("cgb", "广东发展银行");
                r.put("cib", "兴业银行");
                r.put("ceb", "光大银行");
                r.put("bob", "北京银行");
                r.put("comm", "交通银行");
                r.put("boc", "中国银行");
                r.put("citic", "中信银行");
                r.put("bos", "上海银行");
                r.put("pingan", "平安银行");
                r.put("psbc", "邮政储蓄");
                r.put("egb", "恒丰银行");

                r.put("aps", "APS");
                r.put("telpshx", "陕西IVR");
                r.put("aps-citic", "中信银行便捷付");
                r.put("vbank", "虚拟银行");
                r.put("tonglian", "通联");
                r.put("tlt", "通联通");

                FileStorage.saveMap(context, channelBanks, r);
            }
        }

        // JsBridge and JsBridgeTask call ThreadUtil.isMainThread to decide whether to run work now
        // or post it to the handler. The thread of this handler's looper is stored before any
        // bridge wiring.
        ThreadUtil.mainThreadId = uiHandler.getLooper().getThread().getId();

        JsBridge bridge = JsBridge.getInstance();

        // Every sendResponse posts through this handler, so no reply can be sent before this
        // assignment.
        bridge.handler = uiHandler;
        bridge.context = this.context;

        // Created on the application context. The listener writes each accepted fix into the
        // bridge's latitude, longitude and city.
        bridge.locationClient = new LocationClient(
                bridge.context.getApplicationContext());
        bridge.locationListener = new LocationReceiver(bridge);
        bridge.locationClient.registerLocationListener(bridge.locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Asks for repeated fixes 3000 ms apart once started. setAddrType("all") below requests
        // the address data that LocationReceiver reads through getCity.
        option.setScanSpan(3000);
        option.setOpenGps(true);

        option.setAddrType("all");

        bridge.locationClient.setLocOption(option);
        // Options are set before start so the first request already uses them.
        bridge.locationClient.start();

        bridge.webManager = WebManager.getInstance();
        WebManager manager = bridge.webManager;

        // An off-screen WebView on the application context runs the shared scripts. JavaScript has
        // to be enabled before the page loads, or the modules would not execute.
        manager.webView = new WebView(bridge.context.getApplicationContext());
        WebSettings s = manager.webView.getSettings();
        s.setJavaScriptEnabled(true);

        // An existing responder is reused, so running initialize again keeps the same object
        // registered under JSResponser.
        if (manager.responser == null) {
            manager.responser = new JsResponser();
        }
        // Scripts in the page reach the responder through the global name JSResponser.
        manager.webView.addJavascriptInterface(manager.responser, "JSResponser");

        // The host page is loaded first; the modules after it are requested in the listed order.
        manager.load("file:///android_asset/JavaScript/JSCommon/platform/android.html");

        bridge.webManager.loadModule("Common/global");
        bridge.webManager.loadModule("Config/params");
        bridge.webManager.loadModule("Common/net");
        bridge.webManager.loadModule("Common/scene");
        bridge.webManager.loadModule("Common/authcode");
        bridge.webManager.loadModule("platform/android");
        bridge.webManager.loadModule("Pay/pay");
        bridge.webManager.loadModule("Pay/payClass");
        bridge.webManager.loadModule("Pay/paa");
        bridge.webManager.loadModule("Pay/payCardList");
        bridge.webManager.loadModule("Common/user");
        bridge.webManager.loadModule("Common/openAccount");
        bridge.webManager.loadModule("Common/util");

        bridge.webManager.loadModule("PublicAccount/public");
        bridge.webManager.loadModule("PublicAccount/app");
        bridge.webManager.loadModule("PublicAccount/applist");
        bridge.webManager.loadModule("PublicAccount/list");

        bridge.webManager.loadModule("Common/home");
        bridge.webManager.loadModule("Ticket/detail");

        // Sent with no data, after every module has been requested.
        bridge.webManager.send("Global.endWelcome", null);

        // App ids mapped to their page URLs
        JSONObject apps = new JSONObject();
        // Maps each app id string to its page URL; the whole object goes to the script handler
        // App.onLoadAPPIDandURL below.
        try {
            apps.put("2015112710171", "http://portal.example/app/Home/Index");//首页
            apps.put("2015112710172", "http://portal.example/app/Find/Index");//发现
            apps.put("2015112710173", "http://portal.example/app/Category/Index");//分类
            apps.put("2015112710174", "http://portal.example/app/MyCenter");//个人中心
            apps.put("2015112710175", "http://portal.example/app/MyCenter/HelpCenter");//帮助中心
            apps.put("2015112710176", "http://portal.example/app/MyCenter/Service");//客服
            apps.put("2015112710177", "http://portal.example/app/MyCenter/AboutUs");//关于我们
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // WebManager.getInstance is the same object stored in bridge.webManager above.
        WebManager.getInstance().send("App.onLoadAPPIDandURL", apps);

        // Configure the image loader
        initImageLoader(context);

    }

    /**
     * Default display options: images are cached on disk, scaled to the target size and decoded as
     * RGB_565, which takes 2 bytes per pixel instead of the 4 of ARGB_8888.
     */
    private void initImageLoader(Context context) {
        DisplayImageOptions.Builder config = new DisplayImageOptions.Builder();
        config.cacheOnDisk(true);
        config.imageScaleType(ImageScaleType.EXACTLY);

        DisplayImageOptions defaultOptions = config
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions).build();

        // The loader is configured on the application context; resume lets any paused loading
        // continue.
        ImageLoader.getInstance().init(imageConfig);
        ImageLoader.getInstance().resume();

    }


    static {
        // Loads the native PassGuard library when the class is first initialized, before any
        // AppStarter exists. If loading fails, the error surfaces at that first use of the class.
        System.loadLibrary("PassGuard");
    }
}
