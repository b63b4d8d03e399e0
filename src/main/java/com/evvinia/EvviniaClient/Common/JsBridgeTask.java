/*
 * Carries out one script request against the shared JsBridge, choosing the work by its action
 * string. A JSONObject payload becomes jsonRawData; every other type leaves it null, and only
 * updateKeychain reads the payload as a JSONArray. Alert and setProperty run at once on the main
 * thread and are otherwise posted to the bridge handler. Scene changes and netConnect are always
 * posted. Storage, network and system-info actions run on whatever thread runs this task. Replies,
 * where an action sends one, go back through sendResponse under callbackId.
 */
package com.evvinia.EvviniaClient.Common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.evvinia.EvviniaClient.BaiduNotification.BindServerTask;
import com.evvinia.EvviniaClient.BaiduNotification.PushBindingState;
import com.evvinia.EvviniaClient.util.FileStorage;
import com.evvinia.EvviniaClient.util.KeyFormatter;
import com.evvinia.EvviniaClient.util.ThreadUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Runs one action requested by the JavaScript side of the bridge.
final class JsBridgeTask implements Runnable {

    private final Object payload;
    private final String action;
    private final JsBridge bridge;
    /**
     * Id that every reply from this task is sent under.
     */
    private final String callbackId;

    JsBridgeTask(Object payload, String action, JsBridge bridge, String callbackId) {
        this.payload = payload;
        this.action = action;
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {

        JSONObject jsonRawData = null;
        if (payload instanceof JSONObject) {
            jsonRawData = (JSONObject) payload;
            jsonRawData.toString();
        }
        else if(payload instanceof String) {
            String s = (String) payload;
        }

        if ("alert".equals(action)) {
            JsBridge receiver = bridge;
            String responseId = callbackId;

            // On the main thread the dialog is shown directly; elsewhere a RespondTask shows it on
            // the handler thread.
            if (ThreadUtil.isMainThread(Thread.currentThread())) {
                receiver.showAlert(jsonRawData, responseId);
            } else {
                receiver.handler.post(new RespondTask(receiver, jsonRawData, responseId));
            }

        } else if ("showScene".equals(action)) {
            // showScene and goBack take the same path through scheduleScene.
            JsBridge receiver = bridge;

            receiver.scheduleScene(jsonRawData);
        }
        else if ("goBack".equals(action)) {
            JsBridge receiver = bridge;

            receiver.scheduleScene(jsonRawData);
        }
        else if ("setProperty".equals(action)) {

            JsBridge receiver = bridge;
            String responseId = callbackId;

            if (ThreadUtil.isMainThread(Thread.currentThread())) {
                receiver.dispatchParams(jsonRawData);
            } else {
                receiver.handler.post(new JsonDispatchTask(receiver, jsonRawData, responseId));
            }

        }
        else if ("netAsynConnect".equals(action)) {
            // Runs the network request on this task's thread and replies when it returns.
            bridge.sendNetRequest(jsonRawData, callbackId);
        }
        else if ("netConnect".equals(action)) {
            JsBridge receiver = bridge;
            String responseId = callbackId;

            // Unlike netAsynConnect, this is always posted to the handler and handled by
            // ShowWidgetTask.
            receiver.handler.post(new ShowWidgetTask(receiver, jsonRawData, responseId));
        }
        else if ("saveLocal".equals(action)) {
            JsBridge receiver = bridge;

            // Only an object is saved; a missing value or one of another type saves nothing.
            if (jsonRawData != null && jsonRawData.optJSONObject("value") != null) {
                // Each field of value is copied into a map saved under key; for example, {key:"k",
                // value:{a:1}} saves {a=1} under "k".
                String key = jsonRawData.optString("key", null);
                JSONObject valueObj = jsonRawData.optJSONObject("value");

                Iterator<String> iter = valueObj.keys();
                Map<String, Object> m = new HashMap<String, Object>();
                while (iter.hasNext()) {
                    String k = iter.next();
                    Object v = valueObj.opt(k);
                    m.put(k, v);
                }
                FileStorage.saveMap(receiver.context, key, m);
            }
        }
        else if ("readLocal".equals(action)) {
            JsBridge receiver = bridge;
            String responseId = callbackId;

            if(jsonRawData != null) {
                String key = jsonRawData.optString("key", null);
                // The stored map is returned as a JSON object; a null payload sends no reply.
                Map<String, Object> r = FileStorage.readMap(receiver.context, key);
                receiver.sendResponse(responseId, new JSONObject(r));
            }
        }
        else if ("getSystemInfo".equals(action)) {
            // Built on the first request only; later requests reply with the cached object.
            if (bridge.systemInfo == null) {
                JsBridge receiver = bridge;
                JSONObject systemInfo = new JSONObject();

                try {
                    systemInfo.put("platform", "Android");
                    systemInfo.put("os", Build.VERSION.RELEASE);
                    systemInfo.put("model", Build.BRAND + " " + Build.MODEL);
                    WindowManager windowsManager = (WindowManager) receiver.context.getSystemService(Context.WINDOW_SERVICE);
                    Display display = windowsManager.getDefaultDisplay();
                    Point point = new Point();

                    point.set(display.getWidth(), display.getHeight());
                    // Width and height are joined with an asterisk, so a 1080 by 1920 display
                    // gives "1080*1920".
                    systemInfo.put("resolution", String.format("%d*%d", point.x, point.y));

                    PackageManager packageManager = receiver.context.getPackageManager();
                    PackageInfo packageInfo;
                    try {
                        packageInfo = packageManager.getPackageInfo(receiver.context.getPackageName(), 0);
                        // If the package lookup fails, the version key is left out and the rest is
                        // still sent.
                        systemInfo.put("version",packageInfo.versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                bridge.systemInfo = systemInfo;
            }

            bridge.sendResponse(callbackId, bridge.systemInfo);
        }
        else if ("openUrl".equals(action)) {
            try {
                JsBridge receiver = bridge;
                // A payload without url throws JSONException, which is logged, and no reply is
                // sent.
                String urlString = jsonRawData.getString("url");
                String responseId = callbackId;

                // The empty success response goes only when the browser was opened.
                try {
                    receiver.openBrowser(urlString);
                    JsBridge.instance.sendResponse(responseId, new JSONObject());
                } catch (Exception e) {
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if ("exit".equals(action)) {
            if (bridge.controller != null) {
                // Result code 50 goes to the screen that started the current controller before it
                // closes; without a controller nothing happens.
                bridge.controller.setResult(50);
                bridge.controller.finish();
            }
        }
        else if ("updateKeychain".equals(action)) {
            JsBridge receiver = bridge;
            // Here the payload itself is the array, and jsonRawData is not used.
            JSONArray valueArray = (JSONArray) payload;

            receiver.updateKeychain(valueArray);
        }
        else if ("saveLoginInfo".equals(action)) {
            JsBridge receiver = bridge;
            if (jsonRawData != null) {
                String mobile = jsonRawData.optString("mobile", null);
                String userName = jsonRawData.optString("customerName", null);

                // The mobile is saved as the username, and customerName is saved under realname
                // followed by the mobile.
                KeyFormatter.put(receiver.context,"username", mobile);
                KeyFormatter.put(receiver.context,"realname"+mobile, userName);

                //加密存储密码：将密码与手势密码关联起来
                receiver.saveLoginPassword(jsonRawData);


            }
        }
        //百度推送绑定
        else if ("bindServer".equals(action)) {
            PushBindingState pushBindingState = PushBindingState.getInstance();
            // Binding runs on a new thread so this task does not wait for it.
            new Thread(new BindServerTask(pushBindingState)).start();
        }

    }
}
