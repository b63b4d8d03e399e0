package com.evvinia.EvviniaClient.Common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvinia.EvviniaClient.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the one hidden WebView with the host page and the script modules loaded into it. Scripts
 * sent before the host page has loaded wait, in order, until it has. Every call runs on the
 * bridge's UI handler.
 */
public final class WebManager {

    public WebView webView;

    public JsResponser responser;

    /**
     * Read and written only on the bridge handler's thread; false from the start of a load until
     * its onPageFinished.
     */
    private boolean pageLoaded;

    /**
     * Scripts sent before the page finished, in sending order; emptied once it has.
     */
    private final List<String> pending = new ArrayList<String>();

    private static WebManager instance;

    public static WebManager getInstance() {
        if (instance == null) {
            instance = new WebManager();
        }
        return instance;
    }

    /**
     * Loads the host page at the URL, waiting on its own thread for the page's reply.
     */
    public void load(String url) {
        JsBridge.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                pageLoaded = false;
                // The reset and the new client are set on the handler, on the same thread as
                // callJs, so no script is both queued and run.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String loaded) {
                        pageLoaded = true;
                        // Queued scripts run in the order they were sent, and before any later
                        // callJs, since both run on the same handler.
                        for (String script : pending) {
                            view.evaluateJavascript(script, null);
                        }
                        pending.clear();
                    }
                });
            }
        });
        new Thread(new WelcomeLoadTask(this, url)).start();
    }

    /**
     * Runs the module's script (assets JavaScript/JSCommon/name.js) in the page. A module that is
     * not there is skipped, as a missing script is in a page.
     */
    public void loadModule(String name) {
        String script = FileUtil.readAssetFile(JsBridge.getInstance().context,
                "JavaScript/JSCommon/" + name + ".js");
        if (script != null) {
            callJs(script);
        }
    }

    /**
     * Calls the script function with the data, or with no argument when data is null.
     */
    public void send(String function, JSONObject data) {
        // The function name goes in as written. Example: send("a.b", {"x":1}) runs a.b({"x":1});
        // with null data it runs a.b().
        callJs(function + "(" + (data == null ? "" : data.toString()) + ")");
    }

    public void send(String function) {
        send(function, null);
    }

    public void callJs(final String script) {
        JsBridge.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                // While the page loads, scripts are queued, never dropped.
                if (pageLoaded) {
                    webView.evaluateJavascript(script, null);
                } else {
                    pending.add(script);
                }
            }
        });
    }
}
