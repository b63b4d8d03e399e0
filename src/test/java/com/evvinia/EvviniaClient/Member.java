package com.evvinia.EvviniaClient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Controller.GestureLockController;
import com.evvinia.EvviniaClient.Controller.Member.LoginController;
import com.evvinia.EvviniaClient.Controller.Member.Register.RegisterDetailsController;

import cn.evvinia.passguard.PassGuardEdit;

import host.Accounts;
import host.AppHost;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Member steps through the real pages, for the tests of every area. */
public final class Member {

    /** Registers through the register pages and logs in: the app is left on Home, logged in. */
    public static void registerAndLogin(String mobile, String password) {
        // Registering ends on the login page, so the login runs there without opening it again.
        register(mobile, password);
        login(mobile, password);
    }

    /** From any page: the phone step (code from the server's outbox), then the password; ends on the login page. */
    public static void register(String mobile, String password) {
        verifyPhone(mobile);
        // After the phone step the top page is RegisterDetails.
        Activity details = AppHost.top();
        type((PassGuardEdit) details.findViewById(R.id.loginPwdInput), password);
        type((PassGuardEdit) details.findViewById(R.id.confirmPwdInput), password);
        // 注册 stays disabled until this box is ticked.
        tap("我已阅读并同意");
        tap("注册");
        // The success alert has to be confirmed before the app moves on to the login page.
        answer(true);
        AppHost.await(() -> AppHost.top() instanceof LoginController);
    }

    /** Opens the login page, its register button, and passes the phone step: ends on RegisterDetails. */
    static void verifyPhone(String mobile) {
        Scripts.run("Scene.show('LoginView', {})");
        ((BaseController) AppHost.top()).rightButton.performClick();
        AppHost.follow();
        ((EditText) AppHost.top().findViewById(R.id.et_mobile)).setText(mobile);
        tap("获取验证码");
        // The code is read from the server's outbox once it has been sent; before that it is null.
        AppHost.await(() -> Accounts.lastCode(mobile) != null);
        ((EditText) AppHost.top().findViewById(R.id.et_code)).setText(Accounts.lastCode(mobile));
        tap("我已阅读并同意用户注册协议");
        tap("下一步");
        AppHost.await(() -> AppHost.top() instanceof RegisterDetailsController);
    }

    /** Logs in on the login page (opened when not shown), setting GESTURE when the login asks for one: the app goes back to Home (or what waited for the login). */
    public static void login(String mobile, String password) {
        // The login page is opened only when it isn't shown, so a page waiting on the login stays
        // beneath it and gets control back.
        if (!(AppHost.top() instanceof LoginController)) {
            Scripts.run("Scene.show('LoginView', {})");
        }
        Activity login = AppHost.top();
        ((EditText) login.findViewById(R.id.etxt_userId)).setText(mobile);
        type((PassGuardEdit) login.findViewById(R.id.etxt_passWord), password);
        tap("登录");
        // Both have to hold: the login page has gone, and the scripts have set window.User.
        AppHost.await(() -> !(AppHost.top() instanceof LoginController) && "true".equals(Scripts.eval("!!window.User")));
        // The gesture page comes up only while the user has no gesture kept.
        if (AppHost.top() instanceof GestureLockController) {
            // No gesture kept for the user yet: the login sets one, drawn twice.
            draw(GESTURE);
            draw(GESTURE);
            // After the second drawing, the wait is for the app to leave both the gesture page and
            // the login page.
            AppHost.await(() -> !(AppHost.top() instanceof GestureLockController || AppHost.top() instanceof LoginController));
        }
    }

    /** The gesture login sets: the cells (digits 0-8, row by row) in the order drawn. */
    public static final String GESTURE = "01258";

    /** Draws the cells on the gesture page's grid with a finger (down, moves, up), once the screen has shown it. */
    public static void draw(String cells) {
        View grid = AppHost.top().findViewById(R.id.gesture_view);
        try {
            Thread.sleep(100); // the view clears a previous trace on its own timer thread
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The view is drawn once onto a bitmap, as the screen would draw it, before any touch
        // arrives.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        // The side is split into five parts: three cells with one-cell gaps, so the centres sit at
        // 0.5, 2.5 and 4.5 cells. On a 500x700 grid, cell 5 is at x 450 and y 350.
        float side = Math.min(grid.getWidth(), grid.getHeight()), cell = side / 5;
        long time = SystemClock.uptimeMillis();
        // The loop runs length + 1 times. The last pass repeats the last cell for ACTION_UP, and
        // events are 1 ms apart.
        for (int i = 0; i <= cells.length(); i++) {
            int c = cells.charAt(Math.min(i, cells.length() - 1)) - '0';
            float x = (grid.getWidth() - side) / 2 + c % 3 * 2 * cell + cell / 2, y = (grid.getHeight() - side) / 2 + c / 3 * 2 * cell + cell / 2;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0));
        }
        AppHost.follow();
    }

    /** Types the text on the field's key pad (digits, lower-case letters) in place of what it held; closes the pad. */
    public static void type(PassGuardEdit edit, String text) {
        edit.requestFocus();
        edit.StartPassGuardKeyBoard();
        AppHost.follow();
        // The key pad is the newest popup window shown by the application.
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Pressing del once per character held empties the field, so the new text replaces the
        // old.
        for (int i = edit.getText().length(); i > 0; i--) {
            pad.findViewWithTag("del").performClick();
        }
        for (char c : text.toCharArray()) {
            // Keys are found by a tag equal to the character; a character with no key gives a null
            // view and throws.
            pad.findViewWithTag(String.valueOf(c)).performClick();
        }
        pad.findViewWithTag("done").performClick();
    }

    /** Taps a link of the page: its WebViewClient gets the link's URL. */
    public static void tapLink(WebView view, String link) {
        // The client is called directly with the URL instead of loading it. The 300 ms idle lets
        // the work it posts to the main looper run.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.follow();
    }

    /** Taps the link allinpayclient://page?query of the web page that the top page (titled web page) shows under its title bar. */
    public static void tapPageLink(String query) {
        // The content's first child is the page: child 0 is the title bar and child 1 is the
        // WebView.
        ViewGroup page = (ViewGroup) ((ViewGroup) AppHost.top().findViewById(android.R.id.content)).getChildAt(0);
        tapLink((WebView) page.getChildAt(1), "allinpayclient://page?" + query);
    }

    /** On Home: taps the portal's link that opens the app of the id (or the page that it names). */
    public static void openApp(String appId) {
        tapLink((WebView) AppHost.top().findViewById(R.id.uiWebView), "allinpayclient://portal?action=login&appId=" + appId);
    }

    /** Taps the shown, enabled view with the text on the top page, as a finger would. */
    public static void tap(String text) {
        // Only the top activity's window is searched, so text in a dialog window is not found
        // here.
        View view = find(AppHost.top().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + text);
        }
        // The check makes the click throw when the view is not shown or not enabled.
        shadowOf(view).checkedPerformClick();
        AppHost.follow();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // The search climbs from the matched text to the nearest clickable view, the text
            // included, and stops where the parent is no longer a View.
            for (View v = view; v instanceof View; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        // The search is depth-first in child order; the first match wins, and a match with no
        // clickable ancestor leads on to later views.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message of the alert shown last. */
    public static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog counts only while it shows, so a dismissed one gives null.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Waits for an alert and taps its positive (or negative) button. */
    public static void answer(boolean positive) {
        AppHost.await(() -> alert() != null);
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.follow();
    }
}
