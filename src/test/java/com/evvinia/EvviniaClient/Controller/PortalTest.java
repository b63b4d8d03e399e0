package com.evvinia.EvviniaClient.Controller;

import static com.evvinia.EvviniaClient.Scripts.awaitReply;
import static com.evvinia.EvviniaClient.Scripts.eval;
import static com.evvinia.EvviniaClient.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.SessionHolder;
import com.evvinia.EvviniaClient.Controller.Member.LoginController;
import com.evvinia.EvviniaClient.Controller.Member.LoginpwdRetrieved.LoginPwdResetVerifyController;
import com.evvinia.EvviniaClient.Controller.Setup.SetupHomeController;
import com.evvinia.EvviniaClient.Controller.Setup.UserInfoSetupController;
import com.evvinia.EvviniaClient.qrcode.MipcaCaptureController;

import host.AppHost;
import host.Portal;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Home portal, the public web page and the portal's links. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    /** Follows the app, letting delayed tasks fall due, until the condition holds. */
    static Activity until(BooleanSupplier done) {
        // Each poll moves the main looper's clock 100 ms forward, so postDelayed work, such as a
        // load that comes later, gets to run before the condition is checked again.
        return AppHost.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static String url(WebView view) {
        // Robolectric records the last URL passed to loadUrl. This is not the history position,
        // which getOriginalUrl reads.
        return shadowOf(view).getLastLoadedUrl();
    }

    /** Taps a link of the page: its WebViewClient gets the link's URL. */
    static void tap(WebView view, String link) {
        Member.tapLink(view, link);
    }

    /** Taps a link to a page, which loads into the page's history (pages are not rendered here). */
    static void visit(WebView view, String link) {
        // The shadow WebView renders nothing, so the URL is pushed into history by hand. Without
        // that, goBack would have no entries to walk.
        tap(view, link);
        assertEquals(link, url(view));
        // Only visited links enter the history. A page loaded by the app itself is not pushed, so
        // the first visit becomes the first history entry.
        shadowOf(view).pushEntryToHistory(link);
    }

    static <T extends Activity> T opened(Class<T> page) {
        // Waits for an instance of the class on top and returns it already typed, for example
        // opened(PayResultController.class).
        return page.cast(until(() -> page.isInstance(AppHost.top())));
    }

    static void spy(String function) {
        // For example, after spy("Home.onLogoutButtonClicked") a call with {msg: ...} sets
        // window.reply to "Home.onLogoutButtonClicked {"msg":...}".
        run(function + " = function (p) { window.reply = '" + function + " ' + JSON.stringify(p); }");
    }

    static void logIn() {
        // The session "T1" is what shows as token=T1 in the URLs loaded afterwards.
        run("Net.session = 'T1'; window.User = {mobile: '13800000000', customerName: '张三', payPwdSet: '1'}");
    }

    @Test
    public void homeShowsThePortalAndBackStaysInIt() {
        HomeController home = (HomeController) AppHost.launch();
        // The page's user agent gets " allinpayorchid/1.1" added at its end.
        assertTrue(home.webView.getSettings().getUserAgentString().endsWith(" allinpayorchid/1.1"));
        // Reporting progress 100 hides the progress bar.
        shadowOf(home.webView).getWebChromeClient().onProgressChanged(home.webView, 100);
        assertEquals(View.GONE, home.progressBar.getVisibility());

        run("Scene.set([Scene.item('webView', 'load', 'http://portal.example/app/Find/Index?k=1')], 'Home')");
        // Loaded URLs get "&appversion=1.1" added after their own query.
        until(() -> "http://portal.example/app/Find/Index?k=1&appversion=1.1".equals(url(home.webView)));

        // Back walks the portal's history, and at its first page stays there.
        visit(home.webView, "http://portal.example/app/Find/Index?k=2");
        visit(home.webView, "http://portal.example/app/Find/Index?k=3");
        home.onBackPressed();
        assertEquals("http://portal.example/app/Find/Index?k=2", home.webView.getOriginalUrl());
        home.onBackPressed();
        // At k=2, the first history entry, back neither moves the page nor closes Home.
        assertSame(home, AppHost.follow());
        assertEquals("http://portal.example/app/Find/Index?k=2", home.webView.getOriginalUrl());
    }

    @Test
    public void aStartLinkOrAPendingSessionOpensThePortalThere() {
        HomeController start = (HomeController) AppHost.launch();
        // A link to another site opens the portal's first page.
        start.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("allinpayorchid://open?http://other.example/x"))
                .setClass(start, HomeController.class));
        HomeController home = (HomeController) until(() -> AppHost.top() != start);
        // That fallback URL carries the app version.
        assertEquals("http://portal.example/Home/Index?appversion=1.1", url(home.webView));

        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("allinpayorchid://open?http://portal.example/app/Find/Index"))
                .setClass(home, HomeController.class));
        HomeController linked = (HomeController) until(() -> AppHost.top() != home);
        // A portal link is loaded exactly as given, without appversion.
        assertEquals("http://portal.example/app/Find/Index", url(linked.webView));

        // A pending session wins over the start link, and is used once.
        SessionHolder.setSession("http://portal.example/app/MyCenter");
        linked.startActivity(new Intent(linked, HomeController.class));
        HomeController pushed = (HomeController) until(() -> AppHost.top() != linked);
        assertEquals("http://portal.example/app/MyCenter", url(pushed.webView));
        // Reading the session clears it, so a later start does not load it again.
        assertNull(SessionHolder.getSession());

        // Coming back to Home loads a session pending meanwhile, with the app version.
        run("Scene.show('LoginView', {})");
        SessionHolder.setSession("http://portal.example/app/MyCenter/Service");
        run("Scene.back()");
        until(() -> "http://portal.example/app/MyCenter/Service?appversion=1.1".equals(url(pushed.webView)));
    }

    @Test
    public void eachTabLoadsItsAppAndLightsUp() {
        HomeController home = (HomeController) AppHost.launch();
        int[] tabs = {R.id.tvTabHomeMine, R.id.tvTabHomeMore, R.id.tvTabHomeSearch, R.id.tvTabHomeMain};
        String[] apps = {"MyCenter", "Category/Index", "Find/Index", "Home/Index"};
        // The selected colour every tab must show after its click.
        int lit = home.getResources().getColor(R.color.tab_selected_tv);
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) home.findViewById(tabs[i]);
            ((View) tab.getParent()).performClick();
            String app = "http://portal.example/app/" + apps[i] + "?lat=";
            until(() -> url(home.webView).startsWith(app));
            // Tab apps carry location parameters (lat=... coortype=bd09ll) before the app version.
            assertTrue(url(home.webView).endsWith("&coortype=bd09ll&appversion=1.1"));
            assertEquals(lit, tab.getCurrentTextColor());
        }

        // Logged in, the app's page carries the user's token.
        logIn();
        ((View) home.findViewById(R.id.tvTabHomeMine).getParent()).performClick();
        // With a session, token=T1 comes between coortype and appversion.
        until(() -> url(home.webView).endsWith("&coortype=bd09ll&token=T1&appversion=1.1"));
        // Leaving a payment goes back to the home app.
        run("Scene.set([Scene.item('webView', 'loadAfterQuitPay', true)], 'Home')");
        // loadAfterQuitPay switches the page back to the Home/Index app.
        until(() -> url(home.webView).startsWith("http://portal.example/app/Home/Index?lat="));
    }

    @Test
    public void theServersAdvertsFillTheBannerAndOpenTheirPage() throws Exception {
        HomeController home = (HomeController) AppHost.launch();
        ViewPager pager = (ViewPager) home.findViewById(R.id.vpHomeTopBar);
        // The banner is ready once its adapter reports 10000 pages and the first child has a click
        // listener from the server's adverts.
        until(() -> pager.getAdapter().getCount() == 10000 && pager.getChildCount() > 0 && pager.getChildAt(0).hasOnClickListeners());
        pager.getChildAt(0).performClick();
        DistributeIndexController page = opened(DistributeIndexController.class);
        // The advert's page opens in the public web page with location parameters.
        assertTrue(url(page.webView).startsWith("http://portal.example/ad/spring?lat="));

        // An advert the server no longer shows: its message, and Home stays.
        run("Scene.back()");
        // Removing the advert from the host makes the server no longer list it when it is clicked.
        Portal.ads().remove(0);
        pager.getChildAt(0).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("该活动已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Home stays on top, and only the message dialog appears.
        assertSame(home, AppHost.top());
    }

    @Test
    public void homeLinksNeedingLoginShowTheLoginPage() {
        HomeController home = (HomeController) AppHost.launch();
        for (String action : new String[] {"login", "setup", "bankcardlist", "personalcenter", "advanceCard"}) {
            // No session was set, so each of these actions opens the login page instead of its own
            // page.
            tap(home.webView, "allinpayclient://portal?action=" + action + "&appId=2015112710174");
            opened(LoginController.class);
            run("Scene.back()");
            assertSame(home, AppHost.top());
        }
    }

    @Test
    public void everyHomeLinkReachesItsHandler() {
        HomeController home = (HomeController) AppHost.launch();
        logIn();
        // The login action with a session reloads the app page chosen by appId, with the token.
        // YOUR_APP_ID leads to Home/Index and 2015112710172 to Find/Index.
        tap(home.webView, "allinpayclient://portal?action=login&appId=YOUR_APP_ID");
        until(() -> url(home.webView).equals("http://portal.example/app/Home/Index?token=T1&appversion=1.1"));
        tap(home.webView, "allinpayclient://portal?action=login&appId=2015112710172");
        until(() -> url(home.webView).equals("http://portal.example/app/Find/Index?token=T1&appversion=1.1"));

        tap(home.webView, "allinpayclient://portal?action=setup");
        UserInfoSetupController setup = opened(UserInfoSetupController.class);
        assertEquals(View.VISIBLE, setup.findViewById(R.id.btn_modifyPayPwd).getVisibility());
        // Each pair is a link action and the simple class name of the page it must open.
        String[][] pages = {{"bankcardlist", "PayeeCardListController"}, {"personalcenter", "SetupHomeController"},
                {"advanceCard", "AdvanceCardController"}};
        for (String[] page : pages) {
            // Leaves the previous page first, so every link is tapped on Home.
            run("Scene.back()");
            tap(home.webView, "allinpayclient://portal?action=" + page[0]);
            until(() -> AppHost.top().getClass().getSimpleName().equals(page[1]));
        }
        run("Scene.back()");

        // Home's logout question uses 确定/取消, while the public page passes 退出登录/留在此页.
        sharedLinks(home.webView, "确定", "取消");
        // Home's back link closes it, and the app with it.
        tap(home.webView, "allinpayclient://portal?action=goback");
        // goback finishes Home, and with it no activity is left on top.
        assertTrue(home.isFinishing());
        assertNull(AppHost.top());
    }

    /** The logout, map, pay and scan links, alike on Home and the public web page, reach their handlers. */
    private static void sharedLinks(WebView view, String logout, String stay) {
        spy("Home.onLogoutButtonClicked");
        tap(view, "allinpayclient://portal?action=logout");
        // The logout link calls the script with the message and the two button texts.
        awaitReply("Home.onLogoutButtonClicked {\"msg\":\"确定退出登录吗？\",\"positiveButtonText\":\"" + logout
                + "\",\"negativeButtonText\":\"" + stay + "\"}");
        spy("window.Scene.showBaseMap");
        tap(view, "allinpayclient://portal?action=map&latitude=31.2&longitude=121.5");
        // The map link's latitude and longitude reach showBaseMap as strings lat and lon.
        assertTrue(eval("window.reply").contains("\"lat\":\"31.2\",\"lon\":\"121.5\""));
        spy("PublicAccountList.onPayToShowPayInfo");
        tap(view, "allinpayclient://portal?action=pay&payType1=0&orderNo=A1");
        // A payType1=0 link passes all its query parameters to the script's pay handler.
        awaitReply("PublicAccountList.onPayToShowPayInfo {\"action\":\"pay\",\"payType1\":\"0\",\"orderNo\":\"A1\"}");
        PayTest.installAssist(2);
        tap(view, "allinpayclient://portal?action=pay&payType1=1&orderNo=A2");
        // With the plug-in installed, a payType1=1 link starts it, and the order goes in the
        // payData extra.
        assertTrue(assertExternal("intent.evvinia.appayassistex", null).getStringExtra("payData").contains("\"orderNo\":\"A2\""));

        // The scan link is passed to shouldOverrideUrlLoading directly, and its activity starts
        // after a delay, so the looper idles 300 ms first.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "allinpayclient://portal?action=swip");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MipcaCaptureController.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void anAppOpensInThePublicWebPageWithTabsAndExit() {
        AppHost.launch();
        run("Scene.show('SetupHome', {})");
        // The client-service entry of the setup page opens the Service app in the public web page.
        opened(SetupHomeController.class).onClientService(null);
        DistributeIndexController page = opened(DistributeIndexController.class);
        assertTrue(url(page.webView).startsWith("http://portal.example/app/MyCenter/Service?lat="));
        assertTrue(url(page.webView).endsWith("&appversion=1.1"));

        TextView search = (TextView) page.findViewById(R.id.DITextViewSearch);
        ((View) search.getParent()).performClick();
        until(() -> url(page.webView).startsWith("http://portal.example/app/Find/Index?lat="));
        assertEquals(page.getResources().getColor(R.color.outletstypefrompound_selected_textview), search.getCurrentTextColor());

        // Shown again: the new URL in the same page; its exit closes it, then runs the script named.
        run("window.left = function () { window.reply = 'left'; };"
                + "Scene.show('PublicWebView', {url: 'http://portal.example/app/MyCenter/AboutUs', exit: 'left'})");
        // Showing the public page again reuses the open page rather than pushing a new one.
        assertSame(page, AppHost.top());
        assertEquals("http://portal.example/app/MyCenter/AboutUs?appversion=1.1", url(page.webView));
        // exit closes the page and then runs the script named by exit, here window.left, which
        // sets window.reply.
        page.exit(null);
        until(() -> "left".equals(eval("String(window.reply)")));
        assertTrue(AppHost.top() instanceof SetupHomeController);
    }

    @Test
    public void backOnThePublicWebPageWalksItsHistoryThenAsks() {
        Activity home = AppHost.launch();
        run("Scene.show('PublicWebView', {url: 'http://portal.example/app/MyCenter'})");
        DistributeIndexController page = opened(DistributeIndexController.class);
        visit(page.webView, "http://portal.example/app/MyCenter/HelpCenter");
        visit(page.webView, "http://portal.example/app/MyCenter/Service");

        page.onBackPressed();
        // While history remains, back only moves within it and shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("http://portal.example/app/MyCenter/HelpCenter", page.webView.getOriginalUrl());
        page.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定离开此页面吗？", shadowOf(ask).getMessage());
        // The negative button keeps the page open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertSame(page, AppHost.follow());

        page.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSame(home, AppHost.follow());
        // Leaving through the positive button closes the page with result code 50.
        assertEquals(50, shadowOf(page).getResultCode());
    }

    @Test
    public void everyPublicWebPageLinkReachesItsHandler() {
        Activity home = AppHost.launch();
        run("Scene.show('PublicWebView', {url: 'http://portal.example/app/MyCenter'})");
        DistributeIndexController page = opened(DistributeIndexController.class);
        tap(page.webView, "allinpayclient://portal?action=advanceCard");
        // Without a session, advanceCard opens login, as it does on Home.
        opened(LoginController.class);
        run("Scene.back()");

        logIn();
        tap(page.webView, "allinpayclient://portal?action=login&appId=2015112710174");
        // The login action reloads the public page's own URL with the token, not an app chosen by
        // appId.
        until(() -> url(page.webView).equals("http://portal.example/app/MyCenter?token=T1&appversion=1.1"));
        // Here advanceCard opens PayeeCardListController, while Home opens AdvanceCardController.
        String[][] pages = {{"advanceCard", "PayeeCardListController"}, {"bankcardlist", "PayeeCardListController"},
                {"setup", "UserInfoSetupController"}, {"personalcenter", "SetupHomeController"}};
        for (String[] link : pages) {
            tap(page.webView, "allinpayclient://portal?action=" + link[0]);
            until(() -> AppHost.top().getClass().getSimpleName().equals(link[1]));
            run("Scene.back()");
            assertSame(page, AppHost.top());
        }

        sharedLinks(page.webView, "退出登录", "留在此页");
        tap(page.webView, "allinpayclient://portal?action=goback");
        // goback on the public page returns to Home, which stays open.
        assertSame(home, AppHost.top());
    }

    @Test
    public void phoneLinksDialAndDownloadsGoToAnotherApp() {
        HomeController home = (HomeController) AppHost.launch();
        tap(home.webView, "tel:4008-123-456");
        // A tel: link becomes a dial intent carrying the same number.
        assertExternal(Intent.ACTION_DIAL, "tel:4008-123-456");
        shadowOf(home.webView).getDownloadListener().onDownloadStart("http://portal.example/app.apk", "", "", "", 0);
        // follow lets the download intent, which starts later, be recorded before the check.
        AppHost.follow();
        assertExternal(Intent.ACTION_VIEW, "http://portal.example/app.apk");

        run("Scene.show('PublicWebView', {url: 'http://portal.example/app/MyCenter'})");
        DistributeIndexController page = opened(DistributeIndexController.class);
        tap(page.webView, "tel:95588");
        assertExternal(Intent.ACTION_DIAL, "tel:95588");
        shadowOf(page.webView).getDownloadListener().onDownloadStart("http://portal.example/b.pdf", "", "", "", 0);
        AppHost.follow();
        assertExternal(Intent.ACTION_VIEW, "http://portal.example/b.pdf");
    }

    private static Intent assertExternal(String action, String data) {
        // Checks the last outside intent. Passing null as data requires an intent without data,
        // and the intent is returned so extras can be read.
        Intent last = AppHost.external.get(AppHost.external.size() - 1);
        assertEquals(action, last.getAction());
        assertEquals(data, last.getDataString());
        return last;
    }

    @Test
    public void openUrlOpensTheBrowserAndAnswersOnlyWithAUrl() {
        AppHost.launch();
        run("Platform.openUrl('www.portal.example/help', function (r) { window.reply = 'opened ' + JSON.stringify(r); })");
        awaitReply("opened {}");
        assertExternal(Intent.ACTION_VIEW, "http://www.portal.example/help");

        run("window.reply = ''; Platform.call('openUrl', {}, function () { window.reply = 'answered'; })");
        // With no url in the call, the callback is not run within 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("", eval("window.reply"));
    }

    @Test
    public void titledWebPagesShowTheirPageUnderTheirTitle() {
        AppHost.launch();
        run("Scene.show('LoginPwdResetVerify', {url: 'http://portal.example/reset/login'})");
        TitledWebPageController page = opened(LoginPwdResetVerifyController.class);
        // A titled page loads the url from its page data as given, without appversion.
        assertEquals("http://portal.example/reset/login", url(page.webView));
        // Without a title argument, the page keeps its own title.
        assertEquals("重置登录密码", page.titleView.getText().toString());

        // The third argument of Scene.show sets the title of the page shown.
        run("Scene.show('ECardResetPwd', {url: 'http://portal.example/reset/ecard'}, '重置卡密码')");
        TitledWebPageController ecard = (TitledWebPageController) until(() -> AppHost.top() != page);
        assertEquals("http://portal.example/reset/ecard", url(ecard.webView));
        assertEquals("重置卡密码", ecard.titleView.getText().toString());
    }

    @Test
    public void webPagesWithoutPageDataClose() {
        Activity home = AppHost.launch();
        for (Class<?> page : new Class<?>[] {DistributeIndexController.class, LoginPwdResetVerifyController.class}) {
            // Started without page data, each page closes itself, so Home is on top again.
            home.startActivity(new Intent(home, page));
            assertSame(home, AppHost.follow());
        }
    }
}
