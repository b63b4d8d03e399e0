package com.evvinia.EvviniaClient.Common;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * The object the page's scripts reach as "JSResponser": their requests to the native side, and
 * the page's reply to a load.
 */
public final class JsResponser {

    /**
     * Written by the page's script calls and read from other threads; volatile makes the latest
     * reply visible to readers.
     */
    private volatile String jsResponse;

    private ValueCallback jsCallBack;

    /**
     * Runs the action with its JSON payload on the calling thread; a reply goes back to the page's
     * Global.objcResponse under callbackId.
     */
    @JavascriptInterface
    public void callNative(String action, String payload, String callbackId) {
        Object data = null;
        try {
            // Text that fails to parse as JSON is passed on as the raw string, so the task still
            // runs; a null payload stays null.
            data = payload == null ? null : new JSONTokener(payload).nextValue();
        } catch (JSONException e) {
            data = payload;
        }
        new JsBridgeTask(data, action, JsBridge.getInstance(), callbackId).run();
    }

    @JavascriptInterface
    public void setJsResponse(String response) {
        jsResponse = response;
        // The reply is stored first, so getJsResponse returns it even when no callback is set.
        if (jsCallBack != null) {
            jsCallBack.onReceiveValue(response);
        }
    }

    void clearJsResponse() {
        jsResponse = null;
    }

    void setJsCallBack(ValueCallback callBack) {
        jsCallBack = callBack;
    }

    String getJsResponse() {
        return jsResponse;
    }
}
