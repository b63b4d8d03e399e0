/*
 * Walks the member flows (registration, login, the account menu, changing and resetting the login
 * password, records and logout) through the real pages under Robolectric. Each test starts from
 * the home activity kept by the @Before method, then drives pages with the Member helpers and the
 * hidden page's scripts through run and eval. The server-side account state in host.Accounts (sent
 * codes, hashed passwords, the pay password) is read to check results, or edited to set up a case.
 * Most error cases follow one pattern: tap, wait for the alert, compare its message, dismiss it,
 * then try the next input.
 */
package com.evvinia.EvviniaClient;

import static com.evvinia.EvviniaClient.Member.alert;
import static com.evvinia.EvviniaClient.Member.answer;
import static com.evvinia.EvviniaClient.Member.tap;
import static com.evvinia.EvviniaClient.Member.type;
import static com.evvinia.EvviniaClient.Scripts.awaitReply;
import static com.evvinia.EvviniaClient.Scripts.eval;
import static com.evvinia.EvviniaClient.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Controller.DistributeIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.LoginpwdModified.LoginpwdModifiedIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.UserInfo.UserInfoController;
import com.evvinia.EvviniaClient.Controller.Member.LoginController;
import com.evvinia.EvviniaClient.Controller.Member.LoginpwdRetrieved.LoginPwdResetController;
import com.evvinia.EvviniaClient.Controller.Member.LoginpwdRetrieved.LoginPwdResetVerifyController;
import com.evvinia.EvviniaClient.Controller.Member.Register.AgreementController;
import com.evvinia.EvviniaClient.Controller.Member.Register.RegisterDetailsController;
import com.evvinia.EvviniaClient.Controller.Member.TransactionRecord.RecordGroupController;
import com.evvinia.EvviniaClient.util.FileUtil;
import com.evvinia.EvviniaClient.util.KeyFormatter;

import cn.evvinia.passguard.PassGuardEdit;

import host.Accounts;
import host.AppHost;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register, log in, the account pages, the login-password change and reset, records and logout. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private static final String MOBILE = "13800000001", PASSWORD = "abc12345";

    /**
     * The first activity launched, compared later with AppHost.top() to confirm that a flow
     * returned home.
     */
    private Activity home;

    @Before
    public void start() {
        home = AppHost.launch();
    }

    /**
     * Looks the field up on whatever page is on top at the time of the call, so it must be called
     * after the page has changed.
     */
    private static PassGuardEdit field(int id) {
        return (PassGuardEdit) AppHost.top().findViewById(id);
    }

    /**
     * Dismissing the alert matters: alert() returns null only once the dialog has stopped showing,
     * so the next expectAlert cannot match this one.
     */
    private static void expectAlert(String message) {
        AppHost.await(() -> alert() != null);
        assertEquals(message, alert());
        answer(true);
    }

    @Test
    public void registerPhoneSendsACodeAndOnlyTheRightOneLeadsOn() {
        run("Scene.show('RegisterPhone', {})");
        Activity phone = AppHost.top();
        tap("获取验证码");
        // An empty mobile field is refused before any code is sent.
        expectAlert("请输入手机号");

        ((EditText) phone.findViewById(R.id.et_mobile)).setText(MOBILE);
        tap("获取验证码");
        Button request = (Button) phone.findViewById(R.id.btn_reqCode);
        // The request button turns off while its countdown runs, and its text shows the seconds
        // left.
        AppHost.await(() -> !request.isEnabled());
        assertTrue(Accounts.lastCode(MOBILE) != null);
        assertTrue(request.getText().toString().endsWith("秒后重新获取"));

        // Next stays off until the agreement box is ticked.
        assertFalse(phone.findViewById(R.id.mobile_next).isEnabled());
        tap("我已阅读并同意用户注册协议");
        String code = Accounts.lastCode(MOBILE);
        ((EditText) phone.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        tap("下一步");
        expectAlert("验证码错误");
        assertEquals(phone, AppHost.top());

        ((EditText) phone.findViewById(R.id.et_code)).setText(code);
        tap("下一步");
        AppHost.await(() -> AppHost.top() instanceof RegisterDetailsController);
        // The next page receives the verified mobile as data.userName in its pageData.
        assertEquals(MOBILE, ((BaseController) AppHost.top()).pageData.optJSONObject("data").optString("userName"));
    }

    @Test
    public void registerDetailsOpensTheAccountOnceTheAgreementIsTicked() {
        Member.verifyPhone(MOBILE);
        Button submit = (Button) AppHost.top().findViewById(R.id.registerdetails_submit);
        // Submit is disabled until the agreement box is ticked.
        assertFalse(submit.isEnabled());
        tap("我已阅读并同意");
        tap("注册");
        expectAlert("请输入登录密码");

        type(field(R.id.loginPwdInput), "aaaaaa");
        tap("注册");
        // Six copies of one character are refused.
        expectAlert("登录密码不能是同一字符的重复");

        type(field(R.id.loginPwdInput), PASSWORD);
        // The confirmation differs from the password only in its last digit.
        type(field(R.id.confirmPwdInput), "abc12346");
        tap("注册");
        expectAlert("两次输入的登录密码不一致");

        type(field(R.id.confirmPwdInput), PASSWORD);
        tap("注册");
        expectAlert("注册成功，请登录");
        assertTrue(AppHost.top() instanceof LoginController);
        // The server keeps the hash of the password; the sent code is cleared once registration
        // succeeds.
        assertEquals(Accounts.hash(PASSWORD), Accounts.account(MOBILE).optString("loginPwd"));
        assertNull(Accounts.lastCode(MOBILE));
    }

    @Test
    public void agreementShowsTheTextOfTheApp() {
        // The details page is opened directly with only a userName, skipping the phone step.
        run("Scene.show('RegisterDetails', {userName: '" + MOBILE + "'})");
        tap("《用户注册协议》");
        AppHost.await(() -> AppHost.top() instanceof AgreementController);
        // The agreement text shown must match the asset file byte for byte as read by FileUtil.
        assertEquals(FileUtil.readAssetFile(home, "files/registerAgreement.txt"),
                ((TextView) AppHost.top().findViewById(R.id.tv_tradeagree)).getText().toString());
    }

    @Test
    public void loginKeepsTheSessionAndAWrongPasswordIsRefused() {
        Member.register(MOBILE, PASSWORD);
        tap("登录");
        expectAlert("请输入手机号");

        ((EditText) AppHost.top().findViewById(R.id.etxt_userId)).setText(MOBILE);
        View page = AppHost.top().findViewById(android.R.id.content);
        // Focusing the password field opens its key pad, and the page gains bottom padding to make
        // room; closing the pad restores zero.
        field(R.id.etxt_passWord).requestFocus();
        AppHost.follow();
        assertTrue("room for the key pad", page.getPaddingBottom() > 0);
        type(field(R.id.etxt_passWord), "abc12346");
        AppHost.follow();
        assertEquals(0, page.getPaddingBottom());
        tap("登录");
        expectAlert("手机号或密码错误");
        // A refused login clears the password field.
        assertEquals(0, field(R.id.etxt_passWord).getText().length());

        Member.login(MOBILE, PASSWORD);
        // A successful login returns to the home activity, which shows the mobile and the logout
        // button.
        assertEquals(home, AppHost.top());
        assertEquals(MOBILE, ((TextView) home.findViewById(R.id.mobileLabel)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_logout).getVisibility());
        // The mobile is also saved locally under the username key.
        assertEquals(MOBILE, KeyFormatter.readString(home, "username"));
        // A new account has no pay password, so the script's flag reads "0".
        assertEquals("0", eval("User.payPwdSet"));
        run("Net.call('userInfo', {}, function (d) { window.reply = d.mobile; })");
        // An authenticated call answers with the account's mobile, which shows the session works.
        awaitReply(MOBILE);
    }

    @Test
    public void forgottenLoginPasswordIsResetAfterTheSmsCheck() {
        Member.register(MOBILE, PASSWORD);
        tap("忘记密码？");
        assertTrue(AppHost.top() instanceof LoginPwdResetVerifyController);
        // The verify page's links hand the scripts the mobile, then the code it was sent.
        Member.tapPageLink("action=reqCode&mobile=" + MOBILE);
        AppHost.await(() -> Accounts.lastCode(MOBILE) != null);
        // Prefixing the real code with x makes it wrong while keeping everything else the same.
        Member.tapPageLink("action=verify&mobile=" + MOBILE + "&code=x" + Accounts.lastCode(MOBILE));
        expectAlert("验证码错误");
        Member.tapPageLink("action=verify&mobile=" + MOBILE + "&code=" + Accounts.lastCode(MOBILE));
        AppHost.await(() -> AppHost.top() instanceof LoginPwdResetController);

        type(field(R.id.et_newPwd), "new12345");
        tap("提交");
        expectAlert("登录密码已重置，请重新登录");
        assertTrue(AppHost.top() instanceof LoginController);
        Member.login(MOBILE, "new12345");
    }

    @Test
    public void accountMenuShowsThePayPasswordRowsTheServerAllows() throws Exception {
        Member.registerAndLogin(MOBILE, PASSWORD);
        Member.openApp("AccountIndex");
        // await returns the top activity once the condition holds: with no pay password, only the
        // set row shows.
        Activity menu = AppHost.await(() -> AppHost.top().findViewById(R.id.btn_modifyPayPwd).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_setPayPwd).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_retrievePayPwd).getVisibility());

        // The pay password is written straight into the server account; going back and reopening
        // the menu makes it ask the server again.
        Accounts.account(MOBILE).put("payPwd", Accounts.hash("123456"));
        run("Scene.back()");
        Member.openApp("AccountIndex");
        menu = AppHost.await(() -> AppHost.top().findViewById(R.id.btn_setPayPwd).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_modifyPayPwd).getVisibility());
        assertEquals("1", eval("User.payPwdSet"));

        tap("修改登录密码");
        assertTrue(AppHost.top() instanceof LoginpwdModifiedIndexController);
    }

    @Test
    public void loginPasswordChangesOnlyWithTheOldOneAndAMatchingConfirmation() {
        Member.registerAndLogin(MOBILE, PASSWORD);
        Member.openApp("AccountIndex");
        tap("修改登录密码");
        type(field(R.id.et_oldPWD), PASSWORD);
        type(field(R.id.et_newPWD), "new12345");
        // Old password correct but confirmation mismatched: the mismatch is reported.
        type(field(R.id.et_comPWD), "new54321");
        tap("确定");
        expectAlert("两次输入的新登录密码不一致");

        // Old password wrong with a matching confirmation, so only the old-password check can
        // fail.
        type(field(R.id.et_oldPWD), "abc12346");
        type(field(R.id.et_comPWD), "new12345");
        tap("确定");
        expectAlert("原登录密码错误");

        type(field(R.id.et_oldPWD), PASSWORD);
        tap("确定");
        expectAlert("登录密码修改成功");
        // Success closes the change page, and the stored hash becomes that of the new password.
        assertFalse(AppHost.top() instanceof LoginpwdModifiedIndexController);
        assertEquals(Accounts.hash("new12345"), Accounts.account(MOBILE).optString("loginPwd"));
    }

    @Test
    public void userInfoListsTheProfile() {
        Member.registerAndLogin(MOBILE, PASSWORD);
        Member.openApp("AccountIndex");
        tap("个人信息");
        Activity info = AppHost.await(() -> AppHost.top() instanceof UserInfoController);
        // The profile lists the mobile and shows the pay password as not set.
        assertTrue(AppHost.texts(info).containsAll(java.util.Arrays.asList("手机号", MOBILE, "支付密码", "未设置")));
    }

    @Test
    public void recordsAskForALoginThenOpenTheUsersRecordsPage() {
        // Registration ends on the login page; going back leaves the member logged out.
        Member.register(MOBILE, PASSWORD);
        run("Scene.back()");
        Member.openApp("RecordGroup");
        // Opening the records app while logged out shows the login page first.
        assertTrue(AppHost.top() instanceof LoginController);
        Member.login(MOBILE, PASSWORD);
        // After login the app continues to the page that waited for it.
        AppHost.await(() -> AppHost.top() instanceof RecordGroupController);
        tap("公众号订单");
        Activity records = AppHost.await(() -> AppHost.top() instanceof DistributeIndexController);
        String url = shadowOf((WebView) records.findViewById(R.id.appurlWebView)).getLastLoadedUrl();
        // The records URL carries an empty appId, the current session as the token, and the app
        // version.
        assertEquals("http://portal.example/app/Record/Public?appId=&token=" + eval("Net.session") + "&appversion=1.1", url);
    }

    @Test
    public void portalLogoutAsksThenEndsTheSession() {
        Member.registerAndLogin(MOBILE, PASSWORD);
        String session = eval("Net.session");
        // Cancelling the dialog keeps the user.
        tapLogout(false);
        assertEquals("true", eval("!!window.User"));
        // Home's 退出 button asks as the link does; then its 登录 button opens the login page.
        tap("退出");
        assertEquals("确定退出登录吗？", alert());
        answer(true);
        AppHost.await(() -> "false".equals(eval("!!window.User")));
        tap("登录");
        AppHost.await(() -> AppHost.top() instanceof LoginController);
        // Logout removes the saved username and clears the mobile label.
        assertNull(KeyFormatter.readString(home, "username"));
        assertEquals("", ((TextView) home.findViewById(R.id.mobileLabel)).getText().toString());
        // The old session string is restored on the script side, so the refusal shows the server
        // ended that session and not just the client.
        run("Net.session = '" + session + "'; Net.call('userInfo', {}, null, function (m) { window.reply = m; })");
        awaitReply("请先登录");
    }

    /** A tap on the portal's logout link, then on a button of the confirm dialog. */
    private void tapLogout(boolean positive) {
        WebView portal = (WebView) home.findViewById(R.id.uiWebView);
        // The logout link is handed to the portal's WebViewClient as a tap would hand it, then the
        // main looper is idled so posted work runs.
        shadowOf(portal).getWebViewClient().shouldOverrideUrlLoading(portal, "allinpayclient://home?action=logout");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.await(() -> alert() != null);
        assertEquals("确定退出登录吗？", alert());
        answer(positive);
    }
}
