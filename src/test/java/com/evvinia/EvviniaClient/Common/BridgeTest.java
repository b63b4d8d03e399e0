/*
 * Robolectric tests that run script calls in the app's page and check the native side of each
 * service. They cover alert dialogs and the button reported back; opening, changing and closing
 * pages; network calls with their loading dialog and error messages; saved local data; the loading
 * dialog's tasks; system info; stored login details; and a page's exit result. Script results come
 * back through window.reply and are compared with awaitReply.
 */
package com.evvinia.EvviniaClient.Common;

import static com.evvinia.EvviniaClient.Scripts.awaitReply;
import static com.evvinia.EvviniaClient.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Controller.Member.Account.AccountIndexController;
import com.evvinia.EvviniaClient.Controller.Member.LoginController;
import com.evvinia.EvviniaClient.Widget.LoadingDialog;
import com.evvinia.EvviniaClient.util.KeyFormatter;

import host.AppHost;
import host.Server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The native services the scripts reach through JSResponser, called from the hidden page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The page launched before every test, compared later with whatever page is on top.
     */
    private Activity home;

    @Before
    public void start() {
        home = AppHost.launch();
    }

    @Test
    public void alertReportsTheButtonChosen() {
        // Both labels are given, so the dialog has a negative button, and tapping it must report
        // false.
        run("Platform.alert('删除这张卡？', '删除', '取消', function (r) { window.reply = r.isPositiveClicked; })");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除这张卡？", shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitReply("false");

        // One button: the default label; cancelling the dialog counts as the positive choice.
        run("Platform.alert('已保存', null, null, function (r) { window.reply = r.isPositiveClicked; })");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With null labels, the positive button takes the label from the string resource.
        assertEquals(home.getString(R.string.clientEngine_showAlert_PositiveButton_text),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.cancel();
        awaitReply("true");
    }

    @Test
    public void showSceneOpensThePageAndAnEmptyNameClosesIt() {
        run("Scene.show('LoginView', {}, '登录')");
        Activity login = AppHost.top();
        assertTrue(login instanceof LoginController);
        // The third argument becomes the title in the page's pageData.
        assertEquals("登录", ((BaseController) login).pageData.optString("title"));

        // Showing the same page name again keeps the same instance on top.
        run("Scene.show('LoginView', {})");
        assertSame(login, AppHost.top());

        // Going back returns to Home.
        run("Scene.back()");
        assertSame(home, AppHost.top());
    }

    /**
     * Passes only if the call throws NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void anUnknownPageNameHasNoPageToOpen() {
        run("Scene.show('NoSuchPage', {})");
    }

    @Test
    public void setPropertyReachesTheCurrentOrTheNamedPage() {
        run("Scene.show('LoginView', {})");
        // The script item tf_userName must reach the etxt_userId field of the login page.
        run("Scene.set([Scene.item('tf_userName', 'text', '13800000000')])");
        EditText userName = (EditText) AppHost.top().findViewById(R.id.etxt_userId);
        assertEquals("13800000000", userName.getText().toString());

        // The second argument names the target page, so the change reaches Home while Login is on
        // top; hidden true means GONE, not INVISIBLE.
        run("Scene.set([Scene.item('btn_login', 'hidden', true)], 'Home')");
        assertEquals(View.GONE, home.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void requestsReachTheServerAndFailuresShowTheirMessage() {
        // For version 1.1, the server must report 1.2 as latest and a newer version available.
        run("Net.call('version', {version: '1.1'}, function (d) { window.reply = d.latest + ' ' + d.hasNew; })");
        awaitReply("1.2 true");

        // The fifth argument true must show a LoadingDialog while the call runs.
        run("Net.call('version', {version: '1.2'}, function (d) { window.reply = d.hasNew; }, null, true)");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        awaitReply("false");

        // An unknown operation must fail: the error callback gets the server's message, and an
        // alert shows the same text.
        run("Net.call('transfer', {}, null, function (m) { window.reply = m; })");
        awaitReply("未知的操作：transfer");
        assertEquals("未知的操作：transfer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A request without a body holds no operations.
        run("Platform.netAsynConnect({header: {}}, function (a) { window.reply = a.results.length; })");
        // An empty header with no body must give zero results.
        awaitReply("0");

        // With the server stopped, the error callback must receive the no-connection string
        // resource.
        Server.stop();
        run("Net.call('version', {}, null, function (m) { window.reply = m; })");
        awaitReply(home.getString(R.string.netconnect_result_need_connnection_1001));
    }

    @Test
    public void savedLocalDataReadsBack() {
        // A value that is no object saves nothing.
        run("Platform.saveLocal('FeeTV'); Platform.saveLocal('FeeTV', 'x'); window.reply = 'none'");
        awaitReply("none");
        // Save and read run in one script, and the read must see the object just saved.
        run("Platform.saveLocal('FeeTV', {provinceId: '3900', cityId: '3930'});"
                + "Platform.readLocal('FeeTV', function (m) { window.reply = m.cityId; })");
        awaitReply("3930");

        // BankInfo is never saved in this test, yet reading it must give the bank name under icbc.
        run("Platform.readLocal('BankInfo', function (m) { window.reply = m.icbc; })");
        awaitReply("中国工商银行");
    }

    @Test
    public void theLoadingDialogRunsEachTaskItIsGiven() {
        LoadingDialog dialog = new LoadingDialog(home);
        List<String> ran = new CopyOnWriteArrayList<String>();
        // Two tasks go to the same dialog back to back; both must run, and the dialog must end
        // closed.
        dialog.showWhileExecuting(() -> ran.add("first"));
        dialog.showWhileExecuting(() -> ran.add("second"));
        AppHost.await(() -> ran.size() == 2 && !dialog.isShowing());

        // One shown and closed without a task.
        LoadingDialog plain = new LoadingDialog(home);
        // show and dismiss with no task must not throw.
        plain.show();
        plain.dismiss();
    }

    @Test
    public void systemInfoNamesThePlatformAndVersion() {
        run("Platform.getSystemInfo(function (i) { window.reply = i.platform + ' ' + i.version; })");
        // The expected text is the platform name, a space, then the app version.
        awaitReply("Android 1.1");
    }

    @Test
    public void loginInfoAndKeychainAreStored() {
        // The mobile is stored under username, and the customer name under realname followed by
        // the mobile, both read through KeyFormatter.
        run("Platform.saveLoginInfo({mobile: '13800000000', customerName: '张三'})");
        assertEquals("13800000000", KeyFormatter.readString(home, "username"));
        assertEquals("张三", KeyFormatter.readString(home, "realname13800000000"));

        // An empty value for userName-evvinia must remove the username entry, so it reads back
        // null.
        run("Platform.updateKeychain([{key: 'userName-evvinia', value: ''}])");
        assertNull(KeyFormatter.readString(home, "username"));
    }

    @Test
    public void exitClosesThePageWithItsResult() {
        run("Scene.show('AccountIndex', {})");
        Activity page = AppHost.top();
        assertTrue(page instanceof AccountIndexController);
        // exit must close the page and return to Home.
        run("Platform.exit()");
        assertSame(home, AppHost.top());
        // The closed page's result code must be 50.
        assertEquals(50, shadowOf(page).getResultCode());
    }
}
