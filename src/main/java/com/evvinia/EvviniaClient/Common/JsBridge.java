/*
 * Holds the app-wide state shared between the native screens and the script side, and carries out
 * the script requests that JsBridgeTask hands it. One lazily created instance is used everywhere:
 * AppStarter fills its handler, context, location client and WebManager, and setController
 * switches the current screen. Replies go through sendResponse, which wraps data with the caller's
 * response id and posts an ObjcResponseTask on the handler. As a result, every answer reaches the
 * WebManager on the handler's thread. Dialogs and page starts are moved onto that thread when they
 * are called from elsewhere.
 */
package com.evvinia.EvviniaClient.Common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Widget.LoadingDialog;
import com.evvinia.EvviniaClient.crypto.ByteCodec;
import com.evvinia.EvviniaClient.ErrorMessages;
import com.evvinia.EvviniaClient.net.NetClient;
import com.evvinia.EvviniaClient.util.KeyFormatter;
import com.evvinia.EvviniaClient.util.ThreadUtil;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {

    public Context context;
    public BaseController controller;
    public Handler handler;

    /**
     * These stay 0.0, and city stays null, until LocationReceiver gets an accepted fix. Later
     * rejected fixes leave the last values in place.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String city;
    public LocationClient locationClient = null;

    /**
     * Built once by the getSystemInfo action and reused for later requests.
     */
    public JSONObject systemInfo;
    /**
     * Each entry is a Map from a page name to its BaseController. The end of the stack is the
     * newest page, and lookups scan from there.
     */
    public Stack pageStack = new Stack();//页面栈

    private JsBridge() {

    }

    WebManager webManager;

    Drawable drawable;

    LoadingDialog loadingDialog;

    BDLocationListener locationListener;

    /**
     * Set by the first getInstance call; JsBridgeTask also reaches it directly as
     * JsBridge.instance.
     */
    static JsBridge instance;

    /**
     * Creates the instance on the first call and returns it on every later call, so all callers
     * share one handler, context and page stack.
     */
    public static JsBridge getInstance() {
        if (instance == null) {
            instance = new JsBridge();
        }

        return instance;
    }

    // Reports which alert button was used back to the JavaScript side
    final void sendAlertResult(String responseId, boolean isPositiveClicked) {
        JSONObject responseData = new JSONObject();
        try {
            responseData.put("isPositiveClicked", isPositiveClicked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendResponse(responseId, responseData);
    }

    /**
     * BaseController is itself a Context, so the current screen also becomes the context used for
     * dialogs, intents and storage.
     */
    public final void setController(BaseController controller) {
        this.controller = controller;
        this.context = controller;
    }

    final void startPage(Class page, JSONObject formData) {

        Intent goTo = new Intent();
        goTo.setClass(context, page);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the page forward and closes the
        // screens above it, instead of stacking a second copy. The page is started for result with
        // request code 0, so a controller must be set.
        goTo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (formData != null) {
            // The extra's key comes from a string resource, and formData travels as its JSON text.
            // No extra is added when formData is null.
            String extraName = ErrorMessages.getMessage(context, "intent_extra_name_formData");
            goTo.putExtra(extraName, formData.toString());
        }

        controller.startActivityForResult(goTo, 0);
    }

    public final void popPage(String pageName) {
        // Scans from the newest entry and removes only the first map that contains pageName; if
        // none does, the stack is unchanged. For example, with a stack of [A, B, A], popPage of A
        // removes the last A and leaves [A, B].
        for (int i = pageStack.size() - 1; i >= 0; i--) {

            Map page = (Map<String, ?>) pageStack.get(i);
            if (page.containsKey(pageName)) {
                pageStack.remove(i);
                return;
            }
        }
    }

    /**
     * The message shape is {responseId, data}, and a null data value leaves the data key out. The
     * task is posted even when called on the handler's thread, so the reply always runs later on
     * that thread.
     */
    public final void sendResponse(String callbackId, Object response) {
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            message.put("data", response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsBridge.getInstance().handler.post(new ObjcResponseTask(webManager, message));
    }

    public final void updateKeychain(JSONArray results) {
        // A null array changes nothing.
        if (results != null) {
            for (int i = 0; i < results.length(); ++i) {
                JSONObject jsonObject = results.optJSONObject(i);
                String key = jsonObject.optString("key");

                // Any key starting with "userName-evvinia" is stored under the single key
                // "username".
                if( key.startsWith("userName-evvinia")) {
                    key = "username";
                }

                String value = jsonObject.optString("value");

                // An empty value is passed on to KeyFormatter.put as null.
                if (value.equals("")) {
                    value = null;
                }

                KeyFormatter.put(context, key, value);
            }
        }
    }

    final void dispatchParams(JSONObject whole) {

        // Nothing happens without a params array. optString gives an empty string for a missing
        // controller name, which targets the current controller. Otherwise the newest stack entry
        // with that name is used, and an unknown name applies nothing.
        if( whole != null ) {
            JSONArray values = whole.optJSONArray("params");

            if( values != null ) {
                String pageName = whole.optString("controller");

                BaseController currentPage;
                if( pageName != null && !"".equals(pageName)) {
                    currentPage = null;

                    for (int i = pageStack.size() - 1; i >= 0; i--) {
                        Map page = (Map) pageStack.get(i);
                        if (page.containsKey(pageName)) {
                            currentPage = (BaseController) page.get(pageName);
                            break;
                        }
                    }
                }
                else {
                    currentPage = controller;
                }

                if( currentPage != null ) {
                    currentPage.applyParams(values);
                }
            }
        }
    }

    final void showAlert(JSONObject params, String responseId) {
        String message, positiveButtonTitle, negativeButtonTitle;

        message = params.optString("msg");

        // An empty or missing positiveButtonText falls back to the resource label; the value read
        // here is used only by the two-button branch.
        positiveButtonTitle = params.optString("positiveButtonText", null);
        if (positiveButtonTitle == null || positiveButtonTitle.length() == 0) {
            positiveButtonTitle = ErrorMessages.getMessage(this.context, "clientEngine_showAlert_PositiveButton_text");
        }

        negativeButtonTitle = params.optString("negativeButtonText", null);
        // A missing negativeButtonText gives a one-button dialog that can be cancelled. Its button
        // uses the resource label, and both pressing it and cancelling reply with
        // isPositiveClicked true.
        if (negativeButtonTitle == null) {
            new AlertDialog.Builder(this.context)
                    .setMessage(message)
                    .setPositiveButton(ErrorMessages.getMessage(this.context, "clientEngine_showAlert_PositiveButton_text"),
                            new PositiveClickListener(this, responseId))
                    .setOnCancelListener(new CancelListener(this, responseId))
                    .show();
        }
        else {
            // When negativeButtonText is present, an empty one takes the resource label. This
            // dialog cannot be cancelled or closed by touching outside, so only a button press
            // ends it and sends the reply.
            AlertDialog alertDialog = new AlertDialog.Builder(this.context).setMessage(message)
                    .setPositiveButton(positiveButtonTitle, new DialogPositiveListener(this, responseId))
                    .setNegativeButton(negativeButtonTitle.length() == 0 ? ErrorMessages.getMessage(this.context, "clientEngine_showAlert_NegativeButton_text") :
                            negativeButtonTitle, new DialogNegativeListener(this, responseId)).show();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
    }

    public final void startPageOnUiThread(Class page, JSONObject formData) {
        // Starts the page at once on the main thread. Otherwise it posts a StartActivityTask to
        // the handler whose looper thread AppStarter recorded.
        if (ThreadUtil.isMainThread(Thread.currentThread())) {
            startPage(page, formData);
        } else {
            handler.post(new StartActivityTask(this, page, formData));
        }
    }

    public final void dialPhone(String number) {
        String currentNumber;

        // Dashes and spaces are removed, so "12-34 56" becomes tel:123456.
        currentNumber = number.replace("-", "");
        currentNumber = currentNumber.replace(" ", "");

        // ACTION_CALL places the call directly. Any exception from parsing or starting it is
        // caught and dropped, and no reply is sent.
        try {
            Uri uri = Uri.parse(String.format("tel:%s", currentNumber));

            // create intent object
            Intent intent = new Intent(Intent.ACTION_CALL);

            // set data to intent
            intent.setData(uri);

            controller.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public final void saveLoginPassword(JSONObject params) {
        String loginPwd = params.optString("loginPwd");
        String ciperKey = params.optString("ciperKey");
        String mobile = params.optString("mobile");

        // The gesture password is looked up per mobile number; without a stored, non-empty one,
        // nothing is saved.
        String gesturePwd = KeyFormatter.readString(context.getApplicationContext(), "gesture_pwd"
                + mobile);

        if (null != gesturePwd && !"".equals(gesturePwd)) {
            // The stored gesture string is decoded to bytes and passed along with the login entry.
            // The password is wrapped in APMP on both sides, so "abc" is stored as "APMPabcAPMP"
            // under login_pwd followed by the mobile.
            byte[] gestureKey = ByteCodec.decode(gesturePwd);

            KeyFormatter.put(context.getApplicationContext(), "login_pwd" + mobile, "APMP"
                            + loginPwd + "APMP", gestureKey
            );

            // The cipher key is stored under ciper_key followed by the mobile, without the gesture
            // bytes.
            KeyFormatter.put(context.getApplicationContext(),
                    "ciper_key" + mobile,
                    ciperKey
            );
        }
    }

    public final void sendNetRequest(JSONObject params, String responseId) {

        Map headers = new HashMap();
        JSONObject header;
        header = params.optJSONObject("header");

        // Each header field is copied into the map as a string; without a header object, no
        // headers are sent.
        if (header != null) {
            Iterator iter = header.keys();
            while (iter.hasNext()) {
                String k = (String) iter.next();
                headers.put(k, header.optString(k));
            }
        }

        String result;
        try {
            JSONArray input = params.optJSONArray("body");
            // Without a body array the request holds no operations.
            result = (input == null ? new JSONArray() : input).toString();

            result = new String(result.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure, a null body is passed to NetClient.request.
            result = null;
        }

        // The request runs on the calling thread, and its result is sent back as the reply;
        // JsBridgeTask calls this for netAsynConnect.
        sendResponse(responseId, NetClient.request(context, result, headers));

    }

    public final void openBrowser(String url) {
        Uri u;

        if(!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        u = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, u);
        controller.startActivity(intent);
    }

    public final void scheduleScene(JSONObject jsData) {
        // Always posts a PageRouteTask, even from the handler's own thread, so routing runs after
        // the current message.
        handler.post(new PageRouteTask(this, jsData));
    }

}
