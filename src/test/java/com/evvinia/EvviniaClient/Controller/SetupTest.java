/*
 * Walks the settings home and the pages it opens (portal links, about, version check, cache
 * clearing, recommender, partner app, help list, text pages, customer service and merchant
 * joining), asserting on page types, texts, alerts, toasts and the external intents the host
 * records. Most tests start from setupHome, which launches, logs in with PortalTest's helper and
 * opens the settings home. External launches are not performed but collected in AppHost.external,
 * and lastExternal reads the newest entry.
 */
package com.evvinia.EvviniaClient.Controller;

import static com.evvinia.EvviniaClient.Controller.PortalTest.logIn;
import static com.evvinia.EvviniaClient.Controller.PortalTest.opened;
import static com.evvinia.EvviniaClient.Controller.PortalTest.url;
import static com.evvinia.EvviniaClient.Member.alert;
import static com.evvinia.EvviniaClient.Member.answer;
import static com.evvinia.EvviniaClient.Member.tap;
import static com.evvinia.EvviniaClient.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.Help.ClientServiceController;
import com.evvinia.EvviniaClient.Controller.Help.HelpController;
import com.evvinia.EvviniaClient.Controller.Setup.AddRecommenderController;
import com.evvinia.EvviniaClient.Controller.Setup.RecommenderController;
import com.evvinia.EvviniaClient.Controller.Setup.SetupHomeController;
import com.evvinia.EvviniaClient.Controller.Setup.ShopInController;

import host.Accounts;
import host.AppHost;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings home and the pages it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    /**
     * The package id the partner-app entry looks for in the package manager.
     */
    static final String PARTNER = "com.nachuan.zyva.vegetableagricola";

    /** Home's personal-center link, logged in: the settings home. */
    static SetupHomeController setupHome() {
        AppHost.launch();
        logIn();
        run("Home.showSetup()");
        return opened(SetupHomeController.class);
    }

    static Intent lastExternal() {
        // Throws when nothing has been launched outside the app yet, since the index would be -1.
        return AppHost.external.get(AppHost.external.size() - 1);
    }

    @Test
    public void settingsLinksOpenThePortalPagesAndAboutUs() {
        setupHome();
        tap("帮助中心");
        // Portal pages open in the shared web page, with a location query appended to the URL.
        assertTrue(url(opened(DistributeIndexController.class).webView).startsWith("http://portal.example/app/MyCenter/HelpCenter?lat="));
        run("Scene.back()");
        tap("关于我们");
        assertTrue(url(opened(DistributeIndexController.class).webView).startsWith("http://portal.example/app/MyCenter/AboutUs?lat="));
        run("Scene.back()");

        tap("关于");
        AboutUsController about = opened(AboutUsController.class);
        assertTrue(AppHost.texts(about).contains("关于我们"));
        tap("版本号：1.1");
        // Tapping the version line opens the generic description page with the current and latest
        // versions and the release note.
        BaseDescriptionController info = opened(BaseDescriptionController.class);
        assertEquals("版本信息", info.titleView.getText().toString());
        assertEquals("当前版本：1.1\n最新版本：1.2\n修复已知问题，提升支付稳定性。",
                ((TextView) info.findViewById(R.id.BITextViewDescription)).getText().toString());
    }

    @Test
    public void versionCheckOffersTheNewestOrSaysItIsNewest() throws Exception {
        setupHome();
        tap("检查更新");
        AppHost.await(() -> alert() != null);
        assertEquals("发现新版本1.2：修复已知问题，提升支付稳定性。", alert());
        answer(true);
        // Accepting the update hands the download URL to an external viewer, recorded as the first
        // external intent.
        AppHost.await(() -> AppHost.external.size() == 1);
        assertEquals("http://portal.example/download/EvviniaClient.apk", lastExternal().getDataString());

        // The bridge (kept across tests) reports a newer app for a while.
        JsBridge.getInstance().systemInfo.put("version", "1.2");
        try {
            tap("关于");
            tap("检查更新");
            AppHost.await(() -> "当前已是最新版本".equals(alert()));
        } finally {
            JsBridge.getInstance().systemInfo.put("version", "1.1");
        }
    }

    @Test
    public void clearingTheCacheEmptiesItButKeepsTheWebCache() throws Exception {
        SetupHomeController setup = setupHome();
        // A nested file in the cache directory checks that clearing removes whole subdirectories.
        File cached = new File(setup.getCacheDir(), "a/b.txt");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        // The web cache lives under the files directory and must survive the clearing.
        File web = new File(setup.getFilesDir(), "webcache");
        web.mkdirs();
        tap("清除缓存");
        assertFalse(cached.getParentFile().exists());
        assertTrue(web.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecommenderIsConfirmedStoredAndShown() {
        AppHost.launch();
        Member.registerAndLogin("13900000018", "a12345");
        run("Home.showSetup()");
        opened(SetupHomeController.class);
        tap("推荐人");
        AddRecommenderController add = opened(AddRecommenderController.class);
        tap("提交");
        assertEquals("请输入推荐人", alert());
        answer(true);
        // Spaces pass the page but not the server.
        ((EditText) add.findViewById(R.id.recommender)).setText("  ");
        // Spaces pass the page check, so the confirm dialog appears and is accepted; only then
        // does the server's alert come back.
        tap("提交");
        answer(true);
        AppHost.await(() -> "请输入推荐人".equals(alert()));
        answer(true);

        ((EditText) add.findViewById(R.id.recommender)).setText("李四");
        tap("提交");
        assertEquals("确认推荐人信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("李四", alert());
        // Declining the confirmation sends nothing; the second submit is the one accepted.
        answer(false);
        tap("提交");
        answer(true);
        AppHost.await(() -> "推荐人添加成功".equals(alert()));
        answer(true);
        RecommenderController shown = opened(RecommenderController.class);
        assertEquals("李四", ((EditText) shown.findViewById(R.id.recommender)).getText().toString());
        assertEquals("李四", Accounts.account("13900000018").optString("recName"));

        run("Scene.back()");
        assertTrue(AppHost.top() instanceof SetupHomeController);
        // With a recommender stored, the same entry now leads straight to the read-only page.
        tap("推荐人");
        assertEquals("李四", ((EditText) opened(RecommenderController.class).findViewById(R.id.recommender)).getText().toString());
    }

    @Test
    public void thePartnerAppIsOfferedWhenMissingOrOlderAndLaunchedOtherwise() {
        SetupHomeController setup = setupHome();
        tap("农商通");
        assertEquals("尚未安装农商通，是否安装？", alert());
        answer(true);
        Intent install = lastExternal();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at an APK file in the app's own cache directory.
        assertEquals(new File(setup.getCacheDir(), "VegetableAgricola.apk").getPath(), install.getData().getPath());

        PackageManager pm = setup.getPackageManager();
        PackageInfo installed = new PackageInfo();
        installed.packageName = PARTNER;
        installed.versionCode = 1;
        // Version 1 with a launcher activity counts as installed but older, so an update is
        // offered instead of a launch.
        shadowOf(pm).installPackage(installed);
        ComponentName main = new ComponentName(PARTNER, PARTNER + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        tap("农商通");
        assertEquals("发现新版本农商通，是否安装？", alert());
        answer(false);

        // Raising the installed version to 2 lets the entry launch the partner's main activity
        // directly, adding exactly one external intent.
        shadowOf(pm).getInternalMutablePackageInfo(PARTNER).versionCode = 2;
        int before = AppHost.external.size();
        tap("农商通");
        assertEquals(before + 1, AppHost.external.size());
        assertEquals(main, lastExternal().getComponent());
    }

    @Test
    public void helpListsTheQuestionsAndOpensAnAnswer() {
        AppHost.launch();
        Member.openApp("Help");
        HelpController help = opened(HelpController.class);
        ListView list = (ListView) help.findViewById(R.id.list_qaList);
        Adapter rows = list.getAdapter();
        // The questions load asynchronously, so the test waits for all five rows.
        AppHost.await(() -> rows.getCount() == 5);
        assertEquals("如何注册和登录？", text(rows, 0, R.id.help_tv_question));
        assertEquals("2.", text(rows, 1, R.id.help_tv_index));

        // Clicking a question inserts its answer as the row after it, so the count becomes 6 and
        // the next question moves to position 3 while keeping its number "3.".
        shadowOf(list).performItemClick(1);
        assertEquals(6, rows.getCount());
        assertTrue(text(rows, 2, R.id.help_tv_answer).startsWith("进入“我的银行卡”"));
        assertEquals("3.", text(rows, 3, R.id.help_tv_index));
        // A second click on the same question removes the answer row again.
        shadowOf(list).performItemClick(1);
        assertEquals(5, rows.getCount());
    }

    static String text(Adapter rows, int row, int id) {
        // Builds a fresh row view with no recycled view and no parent, then reads one text from
        // it.
        return ((TextView) rows.getView(row, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void aTextPageShowsItsFileAndClosesWithoutData() {
        AppHost.launch();
        Member.openApp("UserService");
        BaseDescriptionController page = opened(BaseDescriptionController.class);
        assertEquals("用户服务协议", page.titleView.getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.BITextViewDescription)).getText().toString().startsWith("用户服务协议\n\n一、"));

        Activity top = AppHost.top();
        // Started from the application context, the intent needs FLAG_ACTIVITY_NEW_TASK; carrying
        // no extras, the page closes itself and the previous page stays on top.
        RuntimeEnvironment.getApplication().startActivity(new Intent(top, BaseDescriptionController.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHost.follow();
        assertEquals(top, AppHost.top());
    }

    @Test
    public void clientServiceDialsAndOpensTheSite() {
        setupHome();
        tap("关于");
        tap("客户服务");
        ClientServiceController service = opened(ClientServiceController.class);
        assertTrue(AppHost.texts(service).contains("客户服务"));
        tap("4008888888");
        // The phone number is dialed at once through ACTION_CALL, not just shown in a dialer.
        assertEquals(Intent.ACTION_CALL, lastExternal().getAction());
        assertEquals("tel:4008888888", lastExternal().getDataString());
        tap("官网 http://www.payment.example");
        assertEquals("http://www.payment.example", lastExternal().getDataString());
    }

    @Test
    public void shopInShowsTheJoinSteps() {
        setupHome();
        tap("商户入驻");
        List<String> texts = AppHost.texts(opened(ShopInController.class));
        assertTrue(texts.contains("商户入驻"));
        // The joining steps are the last text on the page.
        assertTrue(texts.get(texts.size() - 1).startsWith("商户入驻流程："));
    }
}
