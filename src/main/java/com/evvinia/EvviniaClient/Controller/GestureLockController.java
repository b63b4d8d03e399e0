/*
 * Drives a gesture-password screen that can check a drawn gesture to log in, check an old gesture
 * before a change, or record a new gesture. onCreate reads iPwdState, callBackFun, loginPwd and
 * ciperKey from the page data and picks a starting stage. The static helpers then branch on that
 * stage field; the completion listener on the gesture view is built with this controller. Per-user
 * storage names are ciper_key, gesture_pwd and login_pwd with the user name appended. The login
 * password is kept encrypted under key bytes decoded from the stored gesture value, and it is
 * wrapped in APMP markers.
 */
package com.evvinia.EvviniaClient.Controller;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.GestureLock.GestureLockView;
import com.evvinia.EvviniaClient.GestureLock.OnCompleteListener;
import com.evvinia.EvviniaClient.crypto.ByteCodec;
import com.evvinia.EvviniaClient.crypto.GestureEncoder;
import com.evvinia.EvviniaClient.util.KeyFormatter;
import com.evvinia.EvviniaClient.util.StoreUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureLockController extends BaseController {

    /**
     * These codes are compared as strings against iPwdState: "20" starts at stage 3, and "21"
     * starts at stage 1 with the back button left visible.
     */
    private static final int PWD_VERIFY_STATE = 20;
    private static final int PWD_MODIFY_STATE = 21;

    GestureLockView gestureView;
    /**
     * Stays "0" (stage 1) only when pageData is null or has no data object. A data object without
     * iPwdState makes optString return "", which leads to stage 0.
     */
    private String pwdState = "0";
    String userName;

    String loginPwd;

    String callbackName;
    String ciperKey;

    /**
     * Every static helper branches on this field. Stage 0 verifies for login, stage 3 verifies the
     * old gesture and moves on to 4, and stages 2 and 5 save a new gesture.
     */
    int stage;
    String cachedPwd;
    String newGesture;
    TextView tipLabel;
    int retryCount = 0;

    private TextView mobileLabel;
    private RelativeLayout rootLayout;

    OnCompleteListener completeListener = new GestureLockInputListener(this);

    /**
     * 验证手势成功后的处理：登录或进入下一步
     */
    static void onGestureVerified(GestureLockController controller, String gesture) {
        if (controller.stage == 0) {
            if (controller.callbackName != null) {
                String key = KeyFormatter.readString(controller.getBaseContext(), "ciper_key" + controller.userName);
                // Decrypts the stored login password with key bytes decoded from this user's
                // stored gesture value.
                String stored = KeyFormatter.readEncrypted(controller.getBaseContext(), "login_pwd" + controller.userName,
                        ByteCodec.decode(KeyFormatter.readString(controller.getBaseContext(),
                                "gesture_pwd" + controller.userName)));
                // Only a value wrapped in APMP at both ends counts as decrypted. For example,
                // "APMPabcAPMP" (11 chars) gives substring(4, 7) = "abc". Null or any other value
                // sends the user to the login page.
                if (stored != null && stored.startsWith("APMP") && stored.endsWith("APMP")) {
                    int length = "APMP".length();
                    String pwd = stored.substring(length, stored.length() - length);
                    JSONObject data = new JSONObject();
                    try {
                        data.put("userName", controller.userName);
                        data.put("pwd", pwd);
                        data.put("ciperKey", key);
                        data.put("len", 6);
                        data.put("gesPwdStatus", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // In both branches finish runs first, and the script call goes out while the
                    // screen is closing.
                    controller.finish();
                    callScript(controller.callbackName, data);
                } else {
                    controller.finish();
                    callScript("LoginIndex.showLogin", null);
                }
            } else {
                controller.finish();
            }
        } else if (controller.stage == 3) {
            // At stage 3 the accepted old gesture is kept and the stage moves to 4, where
            // showRetryTip shows hint_21.
            controller.cachedPwd = gesture;
            controller.stage++;
        }
    }

    final void dispatchCallback(String result) {
        // Posts the text update through handler, so it runs on the handler's thread rather than
        // the caller's.
        handler.post(new GestureLockTextUpdater(this, result));
    }

    /**
     * 保存新的手势密码，并用它重新加密登录密码
     */
    static void saveGesturePwd(GestureLockController controller, String gesture) {
        // Storage is written only at stages 2 and 5. From any other stage the method just closes
        // the screen and runs the callback.
        if (controller.stage == 2 || controller.stage == 5) {
            // A key passed in the page data takes priority. Storage is read only when that key is
            // missing or empty.
            if (controller.ciperKey == null || "".equals(controller.ciperKey)) {
                controller.ciperKey = KeyFormatter.readString(controller.getBaseContext(),
                        "ciper_key" + controller.userName);
            }
            if (controller.loginPwd == null || "".equals(controller.loginPwd)) {
                // This read happens before the new gesture is saved below. So the decryption key
                // bytes come from the gesture value stored before this save.
                controller.loginPwd = KeyFormatter.readEncrypted(controller.getBaseContext(),
                        "login_pwd" + controller.userName,
                        ByteCodec.decode(KeyFormatter.readString(controller.getBaseContext(),
                                "gesture_pwd" + controller.userName)));
                if (controller.loginPwd != null && controller.loginPwd.startsWith("APMP")
                        && controller.loginPwd.endsWith("APMP")) {
                    int length = "APMP".length();
                    controller.loginPwd = controller.loginPwd.substring(length, controller.loginPwd.length() - length);
                }
            }
            // An empty key is never written back.
            if (controller.ciperKey != null && !"".equals(controller.ciperKey)) {
                KeyFormatter.put(controller.getBaseContext(), "ciper_key" + controller.userName,
                        controller.ciperKey);
            }
            // Stores the new gesture, encoded by GestureEncoder, under the formatted gesture_pwd
            // name.
            StoreUtil.save(controller.getBaseContext(),
                    KeyFormatter.formatKey("gesture_pwd" + controller.userName),
                    GestureEncoder.getInstance().encode(gesture.getBytes()));
            if (controller.loginPwd != null && !"".equals(controller.loginPwd)) {
                // The key bytes are read only after the save above. The password is wrapped in
                // APMP markers again so onGestureVerified can recognise and strip them.
                byte[] keyBytes = ByteCodec.decode(KeyFormatter.readString(controller.getBaseContext(),
                        "gesture_pwd" + controller.userName));
                KeyFormatter.put(controller.getBaseContext(), "login_pwd" + controller.userName,
                        "APMP" + controller.loginPwd + "APMP", keyBytes);
            }
        }
        // Runs whether or not anything was saved, and the callback always gets null data.
        if (controller.callbackName != null) {
            controller.finish();
            callScript(controller.callbackName, null);
        } else {
            controller.finish();
        }
    }

    /**
     * 清除已保存的手势密码、密钥和登录密码，转到找回手势密码
     */
    static void clearGesturePwd(GestureLockController controller) {
        // All three per-user entries are removed before the screen closes and the retrieve script
        // runs.
        KeyFormatter.remove(controller.getApplicationContext(), "gesture_pwd" + controller.userName);
        KeyFormatter.remove(controller.getApplicationContext(), "ciper_key" + controller.userName);
        KeyFormatter.remove(controller.getApplicationContext(), "login_pwd" + controller.userName);
        controller.finish();
        callScript("LoginIndex.retrieveGesturePwd", null);
    }

    /**
     * Stages 4, 5 and 2 each have their own retry hint; any other stage shows no hint.
     */
    static void showRetryTip(GestureLockController controller) {
        if (controller.stage == 4) {
            controller.dispatchCallback(controller.getString(R.string.gesture_lock_hint_21));
        } else if (controller.stage == 5) {
            controller.dispatchCallback(controller.getString(R.string.gesture_lock_hint_22));
        } else if (controller.stage == 2) {
            controller.dispatchCallback(controller.getString(R.string.gesture_lock_hint_01));
        }
    }

    /**
     * 自己处理Layout中view的id
     */
    @Override
    protected final View findViewByTag(String tag) {
        // Only lb_mobile is mapped. A null tag or any other tag returns null with no fallback to
        // the base class.
        if (tag != null) {
            if ("lb_mobile".equals(tag)) return mobileLabel;
        }
        return null;
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.view_gesture_lock);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.gesture_header_text);
    }

    @Override
    protected final String getHeaderText() {
        return getString(R.string.title_gesture_pwd);
    }

    @Override
    protected final String getRightText() {
        return getString(R.string.accountsetting_forgetpsw);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the back button is hidden. onCreate hides it for stage 0, and for
        // stage 1 unless iPwdState is 21.
        if (backButton.getVisibility() != View.GONE) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mobileLabel = (TextView) findViewById(R.id.mobileLabel);
        tipLabel = (TextView) findViewById(R.id.tipLabel);
        rootLayout = (RelativeLayout) findViewById(R.id.gesture_lock_root);
        gestureView = (GestureLockView) findViewById(R.id.gesture_view);
        gestureView.setOnCompleteListener(completeListener);

        if (pageData != null) {
            JSONObject data = pageData.optJSONObject("data");
            if (data != null) {
                pwdState = data.optString("iPwdState");
                callbackName = data.optString("callBackFun");
                // optString returns "" for a missing key, so an empty callback is turned into
                // null. Later checks then treat null as meaning no callback.
                callbackName = callbackName.equals("") ? null : callbackName;
                loginPwd = data.optString("loginPwd");
                ciperKey = data.optString("ciperKey");
            }
        }

        titleView.setTextColor(Color.parseColor("#f2f2f2"));

        rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.ydbz_bg_img2));

        userName = KeyFormatter.readString(this, "username");

        // An 11-character user name is masked to its first three and last four characters, for
        // example 12345678901 → 123****8901. Null or any other length is shown unchanged.
        if (userName != null && 11 == userName.length()) {
            mobileLabel.setText(userName.substring(0, 3) + "****" + userName.substring(7));
        } else {
            mobileLabel.setText(userName);
        }

        // iPwdState 0, 01, 21 or 2 gives stage 1 and 20 gives stage 3. Anything else, including
        // "", gives stage 0.
        if (pwdState.equals("0") || pwdState.equals("01") || pwdState.equals(PWD_MODIFY_STATE + "")
                || pwdState.equals("2")) {
            stage = 1;
            if (!pwdState.equals("21")) {
                backButton.setVisibility(View.GONE);
            }
            tipLabel.setText(getString(R.string.gesture_update_tip));

            // INVISIBLE hides the forget link but keeps its space in the layout.
            findViewById(R.id.tvForgetGesture).setVisibility(View.INVISIBLE);
        } else if (pwdState.equals(PWD_VERIFY_STATE + "")) {
            stage = 3;
            tipLabel.setText(getString(R.string.gesture_input_tip));
            titleView.setText(getString(R.string.gesture_verify_header));
        } else {
            stage = 0;
            backButton.setVisibility(View.GONE);
            tipLabel.setText(getString(R.string.gesture_create_tip));
        }

        // Runs after the stage choice. States 1 and 4 (both stage 0) replace any page-supplied
        // callback, so a verified gesture sends the login data to LoginIndex.onLogin.
        if (pwdState.equals("1") || pwdState.equals("4")) {
            callbackName = "LoginIndex.onLogin";
        }

    }

    public void onForgetPwd(View view) {
        // Only the positive button acts. Outside touches are disabled on the dialog that show()
        // returns, so the user must pick a button.
        new AlertDialog.Builder(this).setMessage(getString(R.string.fgu_alert))
                .setPositiveButton(getString(R.string.fgu_alert_ok), new GestureLockResetClickListener(this))
                .setNegativeButton(getString(R.string.fgu_alert_cancel), null).show()
                .setCanceledOnTouchOutside(false);
    }

}
