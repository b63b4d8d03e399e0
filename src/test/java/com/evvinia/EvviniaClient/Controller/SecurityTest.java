/*
 * Drives the app through its pay-password, account-security and gesture-lock flows, checking the
 * alerts, tips and toasts shown on each wrong entry and the state left in the host's account
 * records and local storage afterwards. Each test launches the app, registers and logs in one
 * fixed account, then moves between pages by tapping labels, running scene scripts or awaiting a
 * page change. The private helpers type into secure fields, wait for and dismiss alerts, and read
 * per-account stored values from the page on top.
 */
package com.evvinia.EvviniaClient.Controller;

import static com.evvinia.EvviniaClient.Member.GESTURE;
import static com.evvinia.EvviniaClient.Member.alert;
import static com.evvinia.EvviniaClient.Member.answer;
import static com.evvinia.EvviniaClient.Member.draw;
import static com.evvinia.EvviniaClient.Member.tap;
import static com.evvinia.EvviniaClient.Member.type;
import static com.evvinia.EvviniaClient.Scripts.eval;
import static com.evvinia.EvviniaClient.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Controller.Member.Account.AccountIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdModified.PaypwdModifiedIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved.PayPwdResetController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved.PayPwdResetVerifyController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdSet.PaypwdSetIndexController;
import com.evvinia.EvviniaClient.Controller.Member.LoginController;
import com.evvinia.EvviniaClient.Controller.Member.Account.LoginpwdModified.LoginpwdModifiedIndexController;
import com.evvinia.EvviniaClient.Controller.Setup.UserInfoSetupController;
import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.crypto.ByteCodec;
import com.evvinia.EvviniaClient.crypto.GestureEncoder;
import com.evvinia.EvviniaClient.util.KeyFormatter;

import cn.evvinia.passguard.PassGuardEdit;

import host.Accounts;
import host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay password (set, change, reset), the account security page and the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /**
     * The mobile also forms the suffix of every key read by stored, so each value is kept per
     * account.
     */
    private static final String MOBILE = "13800000010", PASSWORD = "abc12345";

    /**
     * The first page after launch, compared against the top page to confirm that a flow has come
     * back home.
     */
    private Activity home;

    @Before
    public void start() {
        // Every test starts from a fresh launch, so no page stack carries over between tests.
        home = AppHost.launch();
    }

    /** Types the texts into the top page's password fields of the ids, then taps the button. */
    private static void enter(String button, int[] ids, String... texts) {
        // The loop runs once per id and uses texts by position, so texts must have at least as
        // many entries as ids; any extra texts are ignored.
        for (int i = 0; i < ids.length; i++) {
            type((PassGuardEdit) AppHost.top().findViewById(ids[i]), texts[i]);
        }
        tap(button);
    }

    private static void expectAlert(String message) {
        // Alerts can come only after a server round trip, so this waits for one before comparing,
        // then answers yes to dismiss it so the next step starts on a clear page.
        AppHost.await(() -> alert() != null);
        assertEquals(message, alert());
        answer(true);
    }

    private static String stored(String key) {
        // For example, key "gesture_pwd" reads "gesture_pwd13800000010"; the assertions expect
        // null once a value has been wiped.
        return KeyFormatter.readString(AppHost.top(), key + MOBILE);
    }

    private static String tip() {
        return ((TextView) AppHost.top().findViewById(R.id.tipLabel)).getText().toString();
    }

    @Test
    public void payPasswordIsSetOnceItsTwoEntriesMatch() {
        Member.registerAndLogin(MOBILE, PASSWORD);
        Member.openApp("AccountIndex");
        tap("设置支付密码");
        assertTrue(AppHost.top() instanceof PaypwdSetIndexController);
        int[] fields = { R.id.etxt_loginNewPwd, R.id.etxt_repeatloginNewPwd };
        // The checks go in order, so this pair differs only in its last two digits and trips the
        // mismatch alert, not the other two rules.
        enter("确定", fields, "123456", "123465");
        expectAlert("两次输入的支付密码不一致");
        enter("确定", fields, "111111", "111111");
        expectAlert("支付密码不能是同一数字的重复");
        enter("确定", fields, "12345", "12345");
        expectAlert("支付密码应为6位数字");

        // Six digits on the number pad, as the change and reset pages take it.
        enter("确定", fields, "1234567", "1234567");
        // Checks that the latest popup's content has no view tagged "a" at this point.
        assertNull(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("a"));
        expectAlert("支付密码设置成功");
        // The set button disappears only once the account page refreshes, and the page found on
        // top at that moment is returned for the type check.
        Activity menu = AppHost.await(() -> AppHost.top().findViewById(R.id.btn_setPayPwd).getVisibility() == View.GONE);
        assertTrue(menu instanceof AccountIndexController);
        // Seven digits were typed but the stored hash is of the first six, in line with the
        // comment above.
        assertEquals(Accounts.hash("123456"), Accounts.account(MOBILE).optString("payPwd"));
        // The script-side flag must also change, since the setup page decides which pay-password
        // buttons to show from it.
        assertEquals("1", eval("User.payPwdSet"));
    }

    @Test
    public void aSecureFieldSavesItsStateBeforeItsKeyPadIsMade() {
        // Builds the field with a null attribute set and round-trips its state; the test passes if
        // neither call throws.
        PassGuardEdit field = new PassGuardEdit(home, null);
        field.onRestoreInstanceState(field.onSaveInstanceState());
    }

    @Test
    public void setupShowsThePayPasswordButtonsOnceOneIsSetAndChangesIt() throws Exception {
        Member.registerAndLogin(MOBILE, PASSWORD);
        run("Home.showSafeSet()");
        // With no pay password yet, both the change and retrieve buttons stay hidden.
        assertEquals(View.GONE, AppHost.top().findViewById(R.id.btn_modifyPayPwd).getVisibility());
        assertEquals(View.GONE, AppHost.top().findViewById(R.id.btn_retrievePayPwd).getVisibility());
        tap("修改登录密码");
        assertTrue(AppHost.top() instanceof LoginpwdModifiedIndexController);
        run("Scene.back()");
        run("Scene.back()");

        // Plants the hash straight into the host's account record, and the next line sets the
        // matching script flag, so the setup page is rebuilt as if a pay password had been set.
        Accounts.account(MOBILE).put("payPwd", Accounts.hash("135790"));
        run("User.payPwdSet = '1'; Home.showSafeSet()");
        Activity setup = AppHost.top();
        assertTrue(setup instanceof UserInfoSetupController);
        assertEquals(View.VISIBLE, setup.findViewById(R.id.btn_retrievePayPwd).getVisibility());
        tap("修改支付密码");
        assertTrue(AppHost.top() instanceof PaypwdModifiedIndexController);
        int[] fields = { R.id.et_oldPWD, R.id.et_newPWD, R.id.et_comPWD };
        // Only the old password is wrong here, so the alert can only come from the server-side
        // comparison.
        enter("确定", fields, "135791", "246810", "246810");
        expectAlert("原支付密码错误");
        enter("确定", fields, "135790", "246810", "246810");
        expectAlert("支付密码修改成功");
        // A successful change returns to the very same setup page instance, not a new one.
        assertEquals(setup, AppHost.top());
        assertEquals(Accounts.hash("246810"), Accounts.account(MOBILE).optString("payPwd"));
    }

    @Test
    public void forgottenPayPasswordIsResetAfterTheSmsCheck() throws Exception {
        Member.registerAndLogin(MOBILE, PASSWORD);
        Accounts.account(MOBILE).put("payPwd", Accounts.hash("135790"));
        Member.openApp("AccountIndex");
        // The retrieve button appears only after the account page has loaded with the planted
        // password.
        Activity menu = AppHost.await(() -> AppHost.top().findViewById(R.id.btn_retrievePayPwd).isShown());
        tap("找回支付密码");
        assertTrue(AppHost.top() instanceof PayPwdResetVerifyController);
        // The verify page's links hand the scripts a code asked for, then the code it was sent.
        Member.tapPageLink("action=reqCode");
        // The second link needs the code the host issued, so this waits until one is recorded.
        AppHost.await(() -> Accounts.lastCode(MOBILE) != null);
        Member.tapPageLink("action=verify&code=" + Accounts.lastCode(MOBILE));
        Activity reset = AppHost.await(() -> AppHost.top() instanceof PayPwdResetController);
        assertEquals("重置支付密码", ((BaseController) reset).titleView.getText().toString());

        enter("提交", new int[] { R.id.et_newPWD, R.id.et_comPWD }, "246810", "246810");
        expectAlert("支付密码已重置");
        // The reset flow returns to the account page captured before the verify page opened.
        AppHost.await(() -> AppHost.top() == menu);
        assertEquals(Accounts.hash("246810"), Accounts.account(MOBILE).optString("payPwd"));
        // The code is gone once the reset succeeds, so it cannot be used again.
        assertNull(Accounts.lastCode(MOBILE));
    }

    @Test
    public void firstLoginSetsAGestureThatThenLogsInAgain() {
        // Registered but not logged in, so the login below is the first one and leads to the
        // gesture lock.
        Member.register(MOBILE, PASSWORD);
        ((EditText) AppHost.top().findViewById(R.id.etxt_userId)).setText(MOBILE);
        type((PassGuardEdit) AppHost.top().findViewById(R.id.etxt_passWord), PASSWORD);
        tap("登录");
        GestureLockController lock = (GestureLockController) AppHost.await(() -> AppHost.top() instanceof GestureLockController);
        // The lock has no back button here, so a first login cannot skip setting a gesture.
        assertEquals(View.GONE, lock.backButton.getVisibility());
        // The mobile is masked to its first three and last four digits.
        assertEquals("138****0010", ((TextView) lock.findViewById(R.id.mobileLabel)).getText().toString());
        // A two-point gesture does not advance: the tip still asks for a new gesture.
        draw("01");
        assertEquals("请绘制新的手势密码", tip());
        draw(GESTURE);
        assertEquals("请再次绘制手势密码", tip());
        draw("0125");
        assertEquals("两次绘制的手势不一致", ShadowToast.getTextOfLatestToast());
        // After a mismatch the lock starts over, so two more matching draws are needed.
        draw(GESTURE);
        draw(GESTURE);
        AppHost.await(() -> AppHost.top() == home);
        assertEquals(GestureEncoder.getInstance().encode(GESTURE.getBytes()), stored("gesture_pwd"));

        // The app started again asks for the gesture: the password kept with it logs in again.
        AppHost.restart();
        AppHost.await(() -> AppHost.top() instanceof GestureLockController);
        draw(GESTURE);
        // Reaching home is not enough; the session must also be non-empty, showing that the stored
        // password was used to log in.
        AppHost.await(() -> AppHost.top() instanceof HomeController && !"".equals(eval("Net.session")));
        assertEquals(MOBILE, ((TextView) AppHost.top().findViewById(R.id.mobileLabel)).getText().toString());
    }

    @Test
    public void fiveWrongGesturesWipeItAndAskForTheLogin() {
        Member.registerAndLogin(MOBILE, PASSWORD);
        // Puts the gesture lock over Home through the scene script, without going through the
        // login.
        run("Scene.set([Scene.item('gestureLock', 'showGestureLock', true)], 'Home')");
        // Each of the first four wrong draws shows the tries left, counting 4, 3, 2, 1.
        for (int left = 4; left > 0; left--) {
            draw("0125");
            assertEquals("手势密码错误，还可以输入" + left + "次", ShadowToast.getTextOfLatestToast());
        }
        draw("0125");
        AppHost.await(() -> AppHost.top() instanceof LoginController);
        // The fifth wrong draw clears all three stored values and sends the user to the login
        // page.
        assertNull(stored("gesture_pwd"));
        assertNull(stored("login_pwd"));
        assertNull(stored("ciper_key"));
    }

    @Test
    public void gestureIsChangedFromSetupOrForgotten() {
        Member.registerAndLogin(MOBILE, PASSWORD);
        run("Home.showSafeSet()");
        Activity setup = AppHost.top();
        tap("手势密码设置");
        GestureLockController lock = (GestureLockController) AppHost.top();
        assertEquals("验证手势密码", lock.titleView.getText().toString());
        assertEquals("请输入原手势密码", tip());
        // A wrong original gesture uses up one of the five tries here too.
        draw("0125");
        assertEquals("手势密码错误，还可以输入4次", ShadowToast.getTextOfLatestToast());
        draw(GESTURE);
        assertEquals("请绘制新的手势密码", tip());
        draw("036");
        assertEquals("请再次绘制新的手势密码", tip());
        draw("036");
        assertEquals(setup, AppHost.follow());
        String gesture = GestureEncoder.getInstance().encode("036".getBytes());
        assertEquals(gesture, stored("gesture_pwd"));
        // The login password is stored encrypted under the decoded new gesture, so reading it back
        // with that key shows it was re-encrypted on the change.
        assertTrue(KeyFormatter.readEncrypted(setup, "login_pwd" + MOBILE, ByteCodec.decode(gesture)).startsWith("APMP"));

        tap("手势密码设置");
        // Forgetting asks for confirmation, then drops the stored gesture and forces a fresh
        // login.
        tap("忘记手势密码？");
        assertEquals("忘记手势密码需要重新登录，确定吗？", alert());
        answer(true);
        AppHost.await(() -> AppHost.top() instanceof LoginController);
        assertNull(stored("gesture_pwd"));
        // The login sets a gesture again.
        Member.login(MOBILE, PASSWORD);
        // After that login the stored gesture matches the default GESTURE again.
        assertEquals(GestureEncoder.getInstance().encode(GESTURE.getBytes()), stored("gesture_pwd"));
    }
}
