/*
 * Drives the pay flow end to end under Robolectric, from a pay link on Home through the order,
 * pay-method and pay-input pages to the result page. Before each test the app is launched and a
 * member is registered and logged in, with a hashed pay password and one debit card put straight
 * into the host's account and card stores. The helpers share state only through AppHost's top
 * activity and the host stores (Accounts, Cards, ECards, Payments). Each step waits with opened or
 * AppHost.await until the expected page or alert is on top before tapping again. The assertions
 * read the last stored payment to check its status and pay way.
 */
package com.evvinia.EvviniaClient.Controller;

import static com.evvinia.EvviniaClient.Controller.PortalTest.opened;
import static com.evvinia.EvviniaClient.Member.alert;
import static com.evvinia.EvviniaClient.Member.answer;
import static com.evvinia.EvviniaClient.Member.tap;
import static com.evvinia.EvviniaClient.Member.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Scripts;
import com.evvinia.EvviniaClient.Controller.BankCard.AddBankController;
import com.evvinia.EvviniaClient.Controller.Pay.AuthenticPayController;
import com.evvinia.EvviniaClient.Controller.Pay.OrderController;
import com.evvinia.EvviniaClient.Controller.Pay.PayBankCardListController;
import com.evvinia.EvviniaClient.Controller.Pay.PayInfoController;
import com.evvinia.EvviniaClient.Controller.Pay.PayMethodController;
import com.evvinia.EvviniaClient.Controller.Pay.PayResultController;
import com.evvinia.EvviniaClient.Controller.Pay.QuickPayVerifyController;
import com.evvinia.EvviniaClient.unionpay.UnionPayController;

import cn.evvinia.passguard.PassGuardEdit;

import host.Accounts;
import host.AppHost;
import host.Cards;
import host.ECards;
import host.Payments;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pay: a logged-in user (pay password 123456) with a debit card pays an order of the portal's pay link. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * MOBILE is the login and gets the code of payInfoType 1, and RESERVED is the cards' reserved
     * mobile that gets every card-check code. ORDER's amount 18.00 is stored as 1800, which the
     * balance checks subtract.
     */
    private static final String MOBILE = "13800000001", RESERVED = "13900000002", PREPAID = "6288880000000000018",
            ORDER = "payType1=0&merchId=M0001&amount=18.00&subject=拿铁咖啡";

    @Before
    public void logIn() throws JSONException {
        // The app must be running before Member can register, and registering must come before the
        // account and card stores have an entry for MOBILE.
        AppHost.launch();
        Member.registerAndLogin(MOBILE, "abc12345");
        // Only the hash is stored, so the tests type 123456 as the right pay password and 654321
        // as a wrong one.
        Accounts.account(MOBILE).put("payPwd", Accounts.hash("123456"));
        // Card "1" ends in 0012 and is listed as "中国工商银行储蓄卡 尾号0012".
        card("1", "6222020000000012", false);
    }

    @After
    public void noPlugIn() {
        // Calls com.c.a_2.setPlugin(false, "cancel") after every test, so the setPlugin(true, ...)
        // calls of the UnionPay test do not carry into later tests.
        com.c.a_2.setPlugin(false, "cancel");
    }

    /** A bank card of the user as AddBank binds it, with the reserved mobile RESERVED (credit: expiry 06/28, CVV2 123). */
    private static void card(String id, String no, boolean credit) throws JSONException {
        // The credit flag picks bank code, name, cardType ("00" credit, "01" debit) and cardTag (2
        // or 1). Both kinds get expiry 06/28 and the hash of CVV2 "123", which the authentic-pay
        // test checks against "321".
        Cards.cards(MOBILE).put(id, new JSONObject().put("cardId", id).put("cardNo", no).put("bankCode", credit ? "cmb" : "icbc")
                .put("bankName", credit ? "招商银行" : "中国工商银行").put("cardType", credit ? "00" : "01").put("cardTag", credit ? 2 : 1)
                .put("mobile", RESERVED).put("expiredMon", "06").put("expiredYear", "28").put("cvv2", Accounts.hash("123")));
    }

    /** The assist plug-in installed in that version (the bundled one is 2). */
    static void installAssist(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.evvinia.appayassistex";
        info.versionCode = version;
        // Robolectric's shadow package manager then reports the package with this versionCode to
        // the app's lookups.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Back on Home, taps its pay link with the parameters: the page that opens. */
    private static <T extends Activity> T link(String params, Class<T> page) {
        // Going Home first lets the tap land on Home's web view whatever page the test is on. The
        // await then holds until Home is really on top before its webView is read.
        Scripts.run("Platform.goBack({name: 'Home'})");
        HomeController home = (HomeController) AppHost.await(() -> AppHost.top() instanceof HomeController);
        // Only the parameters vary, and "action=pay" routes the link to the pay handling.
        PortalTest.tap(home.webView, "allinpayclient://portal?action=pay&" + params);
        return opened(page);
    }

    private static PayMethodController payMethods() {
        // Opening the order page stores a new payment with status "0", which later checks read
        // through Payments.last().
        link(ORDER, OrderController.class);
        tap("确认订单");
        return opened(PayMethodController.class);
    }

    private static String text(View view, int id) {
        // Reads the text of any TextView under the given view, for example a list row or a
        // window's decor view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static PassGuardEdit field(int id) {
        // Pay password fields are PassGuardEdit, so they are filled with type rather than setText.
        return (PassGuardEdit) AppHost.top().findViewById(id);
    }

    /** The rows of the page's pay-info list, "label|value;" each. */
    private static String lines(int list) {
        // Always reads the list of the current top activity, so the result page must already be
        // open.
        ListView view = (ListView) AppHost.top().findViewById(list);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for each index. For
            // the order page the loop yields "商户名称|兰花咖啡;订单号|<id>;订单金额|18.00元;".
            View row = view.getAdapter().getView(i, null, view);
            lines.append(text(row, R.id.textview_pay_info_k)).append('|').append(text(row, R.id.textview_pay_info_v)).append(';');
        }
        return lines.toString();
    }

    private static void expect(String message) {
        // Waits until an alert is shown, checks its text, then confirms it, so the next step
        // starts with no dialog open.
        AppHost.await(() -> alert() != null);
        assertEquals(message, alert());
        answer(true);
    }

    /** Asks for the page's SMS code: the code sent to the mobile. */
    private static String code(String mobile) {
        tap("获取验证码");
        // Waits until the host has recorded a code for this mobile and the request button is
        // disabled, meaning the request was handled.
        AppHost.await(() -> Accounts.lastCode(mobile) != null && !AppHost.top().findViewById(R.id.btn_reqCode).isEnabled());
        return Accounts.lastCode(mobile);
    }

    /**
     * The code field is a plain TextView, so setText fills it without the PassGuardEdit typing.
     */
    private static void setCode(String code) {
        ((TextView) AppHost.top().findViewById(R.id.et_code)).setText(code);
    }

    /** Confirms the pay: the result page, and the order paid that way. */
    private static void pay(String way) throws JSONException {
        // The tap has to come after every field is filled, because paid waits for the result page
        // at once.
        tap("确认支付");
        paid(way);
    }

    private static void paid(String way) throws JSONException {
        PayResultController result = opened(PayResultController.class);
        // The result page must say "支付成功", and its pay-info list must hold the pay-way row.
        assertEquals("支付成功", text(result.getWindow().getDecorView(), R.id.tv_pay_result_tips));
        String rows = lines(R.id.lv_pay_result_payinfo);
        assertTrue(rows.contains("支付方式|" + way + ";"));
        // The order's title and notice lines are no rows of the result.
        assertFalse(rows.contains("title|") || rows.contains("description|"));
        // Status "1" marks the stored payment as paid. For example "1 快捷支付" means paid by quick
        // pay.
        assertEquals("1 " + way, Payments.last().getString("status") + " " + Payments.last().getString("payWay"));
    }

    @Test
    public void homePayLinkMakesTheOrderAndItsPageLeadsToThePayMethods() throws JSONException {
        OrderController order = link(ORDER, OrderController.class);
        JSONObject stored = Payments.last();
        // Before payment the order holds the amount in cents, 18.00 giving 1800, with status "0".
        assertEquals("1800 0 拿铁咖啡", stored.getInt("amount") + " " + stored.getString("status") + " " + stored.getString("subject"));
        assertEquals("拿铁咖啡", text(order.getWindow().getDecorView(), R.id.payinfo_info_textview));
        assertEquals("请核对订单信息后支付", text(order.getWindow().getDecorView(), R.id.payinfo_notice_textview));
        // The merchant M0001 shows as 兰花咖啡, and the order number is whatever the host assigned.
        assertEquals("商户名称|兰花咖啡;订单号|" + stored.getString("orderId") + ";订单金额|18.00元;", lines(R.id.payinfo_list));
        // After a click on payinfo_submit the info list is hidden, and only the 确认订单 tap then
        // opens the pay methods.
        order.findViewById(R.id.payinfo_submit).performClick();
        assertEquals(View.GONE, order.findViewById(R.id.payinfo_list).getVisibility());
        tap("确认订单");
        opened(PayMethodController.class);
    }

    @Test
    public void payMethodsAreTheMerchantsAndBackGivesTheOrderUp() throws JSONException {
        PayMethodController methods = payMethods();
        // The first three rows are the merchant's pay methods, and the last is the "no pay method"
        // notice, so exactly one group is visible.
        int[] rows = {R.id.rl_pay_method_quickpay, R.id.rl_pay_method_cardpay, R.id.rl_pay_method_unionpay, R.id.tv_pay_method_nopaymethod};
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, methods.findViewById(rows[i]).getVisibility());
        }
        tap("银行卡支付");
        assertEquals("银行卡支付", opened(PayBankCardListController.class).titleView.getText().toString());
        // Returns from the card list to the pay-method page, where the back check runs.
        Scripts.run("Scene.back()");
        // Back on a pay page asks; giving up cancels the order and goes Home.
        opened(PayMethodController.class).onBackPressed();
        AppHost.await(() -> "确定放弃本次支付吗？".equals(alert()));
        answer(true);
        opened(HomeController.class);
        // Status "2" is the given-up order.
        assertEquals("2", Payments.last().getString("status"));
        // A merchant with no pay method: the page says so.
        link("payType1=0&merchId=M0003&amount=5.00&subject=停车费", OrderController.class);
        tap("确认订单");
        methods = opened(PayMethodController.class);
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, methods.findViewById(rows[i]).getVisibility());
        }
    }

    @Test
    public void payPasswordPaysOnlyWhenRightAndTheResultPageLeadsHome() throws JSONException {
        // payInfoType=0 skips the order and pay-method pages and opens the pay-password input
        // directly.
        PayInfoController page = link(ORDER + "&payInfoType=0", PayInfoController.class);
        page.onBackPressed();
        AppHost.await(() -> alert() != null);
        // Declining the give-up question keeps the page, so the wrong-password step runs on the
        // same input.
        answer(false);
        type(field(R.id.et_payPwd), "654321");
        tap("确认支付");
        expect("支付密码错误");
        // A wrong password clears the field and leaves the order unpaid, status "0", so a second
        // try is possible.
        AppHost.await(() -> field(R.id.et_payPwd).length() == 0);
        assertEquals("0", Payments.last().getString("status"));
        type(field(R.id.et_payPwd), "123456");
        pay("快捷支付");
        assertTrue(lines(R.id.lv_pay_result_payinfo).contains("付款账户|中国工商银行储蓄卡 尾号0012;"));
        // The result page cannot be left by back; its query shows the final state, then Home.
        AppHost.top().onBackPressed();
        // AppHost.follow returns the activity on top once the back press is processed, and the
        // result page hides its back button.
        assertEquals(View.GONE, ((BaseController) AppHost.follow()).backButton.getVisibility());
        tap("查询结果");
        expect("支付成功");
        opened(HomeController.class);
    }

    @Test
    public void eachPayInputPaysWithItsCredentials() throws JSONException {
        // Types 1, 2, 3, 5 and 7 each need a different mix of card number, card password, SMS code
        // and pay password. Only type 7 pays from the prepaid card.
        for (String t : new String[] {"1", "2", "3", "5", "7"}) {
            link(ORDER + "&payInfoType=" + t, PayInfoController.class);
            if (t.equals("7")) {
                ((TextView) AppHost.top().findViewById(R.id.advance_et_cardNo)).setText(PREPAID);
                type(field(R.id.advance_et_pwd), "654321");
            }
            // Types 2 and 3 also ask for the card password.
            if (t.matches("[23]")) {
                type(field(R.id.et_pwd), "111111");
            }
            if (t.matches("[123]")) {
                // Type 1 sends its code to the login mobile, and types 2 and 3 send theirs to the
                // card's reserved mobile.
                String code = code(t.equals("1") ? MOBILE : RESERVED);
                if (t.equals("1")) {
                    type(field(R.id.et_payPwd), "123456");
                    // Picks a code sure to differ from the real one. For example, if the real code
                    // is "000000" the wrong try is "111111", and otherwise it is "000000".
                    setCode("000000".equals(code) ? "111111" : "000000");
                    tap("确认支付");
                    expect("验证码错误");
                }
                setCode(code);
            }
            // Types 1 and 3 also need the pay password; type 1 filled it already before its
            // wrong-code try.
            if (t.matches("[13]")) {
                type(field(R.id.et_payPwd), "123456");
            }
            pay(t.equals("7") ? "预付卡支付" : "快捷支付");
        }
        JSONObject prepaid = ECards.card(PREPAID);
        // The prepaid card starts at 50000 cents and the 18.00 order takes 1800, leaving 48200.
        assertEquals(50000 - 1800, prepaid.getInt("balance"));
        assertTrue(prepaid.getJSONArray("records").toString().contains("\"amount\":-1800"));
    }

    @Test
    public void payCardListShowsCardsAndGiftCardsOfTheMerchant() throws JSONException {
        payMethods();
        tap("快捷支付");
        ListView list = (ListView) opened(PayBankCardListController.class).findViewById(R.id.paycardlist_listview);
        // The list fills asynchronously, so the test waits for both rows: the debit card and the
        // merchant's stored-value card.
        AppHost.await(() -> list.getAdapter().getCount() == 2);
        String[] rows = {"中国工商银行储蓄卡 尾号0012", "兰花咖啡储值卡 余额155.45元"};
        int[] icons = {R.drawable.card_icon, R.drawable.gift_icon};
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i], text(row, R.id.tv_bankCard_list_sName));
            // The icon is checked by the drawable resource it was created from: card_icon for the
            // bank card and gift_icon for the e-card.
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_bankCard_list_icon)).getDrawable()).getCreatedFromResId());
        }
        tap("添加银行卡");
        opened(AddBankController.class);
        Scripts.run("Scene.back()");
        // The e-card pays with its password, from its balance.
        list.performItemClick(list.getChildAt(1), 1, 1);
        opened(PayInfoController.class);
        type(field(R.id.et_ecardpwd), "123456");
        pay("电子卡支付");
        // The e-card of 155.45元 is stored as 15545 cents, so after the 1800 payment it holds
        // 13745.
        assertEquals(15545 - 1800, ECards.card("8860001000000001").getInt("balance"));
    }

    @Test
    public void quickPayPaysWithTheCardsCodeAndThePayPassword() throws JSONException {
        payMethods();
        tap("快捷支付");
        ListView list = (ListView) opened(PayBankCardListController.class).findViewById(R.id.paycardlist_listview);
        // Waits for both rows to be laid out as children, because performItemClick needs the child
        // view.
        AppHost.await(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        QuickPayVerifyController quick = opened(QuickPayVerifyController.class);
        assertEquals("快捷支付", quick.titleView.getText().toString());
        // The mobile is taken from the card's reserved number, and the user cannot edit it.
        assertEquals(RESERVED + " false", text(quick.getWindow().getDecorView(), R.id.et_mobile) + " " + quick.findViewById(R.id.et_mobile).isEnabled());
        String code = code(RESERVED);
        ((TextView) quick.findViewById(R.id.et_job_pay_password)).setText("123456");
        // Again a code sure to be wrong, to check that a bad code is refused before the real one
        // pays.
        setCode("000000".equals(code) ? "111111" : "000000");
        tap("确认支付");
        expect("验证码错误");
        setCode(code);
        pay("快捷支付");
    }

    @Test
    public void cardPayAuthenticatesACreditCardWhichThenPaysByNumberUntilTheAuthIsDeleted() throws JSONException {
        // Card "2" is a credit card ending in 0034, so it is listed second after the debit card.
        card("2", "6225880000000034", true);
        payMethods();
        tap("银行卡支付");
        ListView list = (ListView) opened(PayBankCardListController.class).findViewById(R.id.paycardlist_listview);
        AppHost.await(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        AuthenticPayController auth = opened(AuthenticPayController.class);
        View page = auth.getWindow().getDecorView();
        // The number is masked to its first six and last four digits: 6225880000000034 becomes
        // 622588******0034.
        assertEquals("招商银行 622588******0034 " + RESERVED, text(page, R.id.bankcardPay_bankname) + " "
                + text(page, R.id.bankcardPay_cardnum) + " " + text(page, R.id.tv_mobile));
        setCode(code(RESERVED));
        ((TextView) auth.findViewById(R.id.authenticpay_et_year)).setText("28");
        ((TextView) auth.findViewById(R.id.authenticpay_et_month)).setText("06");
        ((TextView) auth.findViewById(R.id.authenticpay_et_cvv2)).setText("321");
        tap("确认支付");
        // The stored CVV2 hash is of "123", so "321" is refused with the expiry/CVV2 alert.
        expect("信用卡有效期或CVV2有误");
        ((TextView) auth.findViewById(R.id.authenticpay_et_cvv2)).setText("123");
        // The first payment with the credit card goes through card pay, which authorises the card
        // for quick pay.
        pay("银行卡支付");
        // Authorised: the number and mobile input (type 6) is filled with the card and pays.
        authorised();
        // The type 6 input shows the authorised card's masked number, and paying from it counts as
        // 快捷支付.
        assertEquals("622588******0034", text(AppHost.top().getWindow().getDecorView(), R.id.et_cardNo));
        pay("快捷支付");
        // The delete-auth dialog takes the card's number and mobile; then the card no longer pays so.
        authorised();
        tap("解除授权");
        // The delete-auth prompt is a custom dialog, not an AlertDialog, so it is found as the
        // latest Dialog.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        View dialog = confirm.getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_confirmPayDialog_cardNo)).setText("6225880000000034");
        ((TextView) dialog.findViewById(R.id.et_confirmPayDialog_mobile)).setText(RESERVED);
        dialog.findViewById(R.id.deleteauth_ok).performClick();
        expect("已解除该银行卡的快捷支付授权");
        // After the auth is removed the dialog has closed and the page no longer offers the delete
        // button.
        assertTrue(!confirm.isShowing() && !AppHost.top().findViewById(R.id.btn_deleteAuth).isShown());
        ((TextView) AppHost.top().findViewById(R.id.et_cardNo)).setText("6225880000000034");
        ((TextView) AppHost.top().findViewById(R.id.et_tfMoblie)).setText(RESERVED);
        tap("确认支付");
        // Entering the card's full number and reserved mobile now fails, because the card is no
        // longer authorised.
        expect("该银行卡未授权快捷支付或预留手机号不符");
    }

    /** The input of an authorised card's number and mobile (type 6): filled with the card. */
    private static void authorised() {
        // Each call opens a fresh type 6 input from a new pay link on Home.
        link(ORDER + "&payInfoType=6", PayInfoController.class);
        // Waits until the page has found the authorised card, with the delete button shown and the
        // mobile filled.
        AppHost.await(() -> AppHost.top().findViewById(R.id.btn_deleteAuth).isShown()
                && RESERVED.equals(text(AppHost.top().getWindow().getDecorView(), R.id.et_tfMoblie)));
    }

    /** Taps UnionPay on the pay methods: the page fetches a new tn of the order from the server, and is left again unless paid. */
    private static void unionPay(String before) {
        tap("银联支付");
        // && binds tighter than ||, so the wait ends when the order has a new tn and the UnionPay
        // page has closed, or when the result page is on top. optString returns "" for a missing
        // tn, so the first call passes "".
        AppHost.await(() -> !Payments.last().optString("tn").equals(before)
                && !(AppHost.top() instanceof UnionPayController) || AppHost.top() instanceof PayResultController);
    }

    @Test
    public void unionPayPaysOnlyWhenThePlugInSucceeds() throws JSONException {
        payMethods();
        // This first call runs with the setPlugin state left by the @After of a previous test, and
        // it must return to the pay methods unpaid.
        unionPay("");
        for (String result : new String[] {"fail", "cancel", "success"}) {
            assertTrue(AppHost.top() instanceof PayMethodController);
            assertEquals("0", Payments.last().getString("status"));
            // Each round sets the next result and passes the tn from before, so the wait needs a
            // freshly fetched tn. After "fail" and "cancel" the order stays at status "0".
            com.c.a_2.setPlugin(true, result);
            unionPay(Payments.last().getString("tn"));
        }
        // Only after "success" is the result page on top, and the payment is recorded as 银联支付.
        paid("银联支付");
    }

    @Test
    public void homePluginPayLinkAsksToInstallThePlugInOrPaysThroughIt() throws JSONException {
        // payType1=1 asks for the plug-in instead of the in-app pay pages.
        String link = "allinpayclient://portal?action=pay&payType1=1&merchId=M0001&amount=18.00&subject=拿铁咖啡";
        HomeController home = (HomeController) AppHost.top();
        PortalTest.tap(home.webView, link);
        expect("请安装示例支付插件后重新点击购买");
        // AppHost.external records outside intents in order, and the last one is the install
        // request for an APK.
        Intent install = AppHost.external.get(AppHost.external.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        installAssist(2);
        PortalTest.tap(home.webView, link);
        Intent plugin = AppHost.external.get(AppHost.external.size() - 1);
        // With the plug-in installed the link starts it with mode "00" instead of asking to
        // install.
        assertEquals("intent.evvinia.appayassistex 00", plugin.getAction() + " " + plugin.getStringExtra("mode"));
        // receiveResult hands Home the plug-in's reply as if it came back from the started intent.
        // A success reply leads to the result page.
        shadowOf(home).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("result", "{evvinia_pay_res: "
                + "'evvinia_pay_success', payAmount: '18.00', payTime: '20160101120000', payOrderId: 'P1'}"));
        opened(PayResultController.class);
        // The plug-in payment is stored as paid ("1"), with way 通联支付插件 and the link's 18.00 as
        // 1800.
        assertEquals("1 通联支付插件 1800", Payments.last().getString("status") + " " + Payments.last().getString("payWay")
                + " " + Payments.last().getInt("amount"));
    }

    @Test
    public void publicPagePayLinkGoesToThePlugInOrToThePayPages() throws JSONException {
        Scripts.run("Scene.show('PublicWebView', {url: 'http://portal.example/app/Find/Index'})");
        DistributeIndexController page = opened(DistributeIndexController.class);
        String link = "allinpayclient://portal?action=pay&payType1=1&merchId=M0001&amount=18.00&subject=拿铁咖啡";
        PortalTest.tap(page.webView, link);
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Here two dialogs appear, a question and an alert, so the question is the second-to-last
        // shown dialog while alert() reads the latest one.
        assertEquals("尚未安装通联支付插件，是否安装？ 请安装通联支付插件后重新点击购买",
                shadowOf((AlertDialog) shown.get(shown.size() - 2)).getMessage() + " " + alert());
        // A payType1=0 link from the public page still opens the in-app order page.
        PortalTest.tap(page.webView, "allinpayclient://portal?action=pay&" + ORDER);
        opened(OrderController.class);

        // Installed, the plug-in pays the link's order, and the page hands its payment on.
        Scripts.run("Scene.back()");
        installAssist(2);
        PortalTest.tap(page.webView, link);
        // The reply only has to carry the success flag for the public page to open the result
        // page.
        shadowOf(page).receiveResult(AppHost.external.get(AppHost.external.size() - 1), Activity.RESULT_OK,
                new Intent().putExtra("result", "{evvinia_pay_res: 'evvinia_pay_success'}"));
        opened(PayResultController.class);
        assertEquals("1 通联支付插件 1800", Payments.last().getString("status") + " " + Payments.last().getString("payWay")
                + " " + Payments.last().getInt("amount"));
    }
}
