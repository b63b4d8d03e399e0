/*
 * Exercises the e-card and prepaid-card pages against seeded host data. Tests log in, open a page
 * by app name, portal link or script call, then wait until the expected controller is on top or a
 * list reaches a row count. Rows are read through the list adapters, so checks do not depend on
 * what is laid out. Changes made through the pages are then verified in the host's stored card
 * records, such as the hashed card password, in the SMS codes it keeps or in the intents it
 * records for outside actions.
 */
package com.evvinia.EvviniaClient.Controller;

import static com.evvinia.EvviniaClient.Member.alert;
import static com.evvinia.EvviniaClient.Member.answer;
import static com.evvinia.EvviniaClient.Member.tap;
import static com.evvinia.EvviniaClient.Member.type;
import static com.evvinia.EvviniaClient.Scripts.run;
import static host.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.ECard.ECardDetailController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardModifyPwdController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardNewListController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardRecordListController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardResetPwdController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardResetPwdSubmitController;

import cn.evvinia.passguard.PassGuardEdit;

import host.Accounts;
import host.AppHost;
import host.ECards;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-cards and prepaid cards; the seed gives 13800000001 two e-cards. */
@RunWith(RobolectricTestRunner.class)
public class ECardTest {

    /**
     * The card number is the first of the two seeded e-cards of this mobile number. The prepaid
     * number is one the host accepts with password 654321 and rejects with 654322.
     */
    private static final String MOBILE = "13800000001", CARD = "8860001000000001", PREPAID = "6288880000000000018";

    @Before
    public void start() {
        AppHost.launch();
    }

    private static <T extends Activity> T opened(Class<T> page) {
        // The wait polls until the top activity is an instance of the class; cast then types the
        // value await returns as that class.
        return page.cast(AppHost.await(() -> page.isInstance(AppHost.top())));
    }

    /** The text of the view in row position of the list, as the list shows it. */
    private static String row(ListView list, int position, int text) {
        // Builds a fresh row view at that position from the adapter with no recycled view, so
        // positions off screen can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(text)).getText().toString();
    }

    private static ListView awaitRows(Activity page, int list, int count) {
        ListView view = (ListView) page.findViewById(list);
        // Counts the adapter's items, not the children on screen, so header and footer rows are
        // part of the count.
        AppHost.await(() -> view.getAdapter().getCount() == count);
        return view;
    }

    /** Logged in, the user's e-card list with its two cards. */
    private static ListView cardList() {
        Member.registerAndLogin(MOBILE, "abc12345");
        Member.openApp("ECardNewList");
        // Returns only after two rows have arrived, matching the two seeded cards.
        return awaitRows(opened(ECardNewListController.class), R.id.listView, 2);
    }

    /** The detail page of an e-card of the user, asked for as the list asks. */
    private static ECardDetailController detail(String customId, String brandId) {
        // Calls the same script entry the list uses, with the same fields; the branch and brand
        // values come from the caller.
        run("window.Controller.ECard.reqECardDetail({customId: '" + customId + "', openBrh: '0571', brandId: '" + brandId + "'})");
        return opened(ECardDetailController.class);
    }

    /**
     * Rows show the merchant and the card name, and a click on the first row opens a detail page
     * whose data carries that card's customId.
     */
    @Test
    public void cardListShowsTheUsersCardsAndOpensOne() {
        ListView list = cardList();
        assertEquals("兰花咖啡", row(list, 0, R.id.card_list_lb_merchname));
        assertEquals("悦动健身次卡", row(list, 1, R.id.card_list_lb_cardname));
        list.performItemClick(null, 0, 0);
        ECardDetailController detail = opened(ECardDetailController.class);
        assertEquals(CARD, detail.pageData.optJSONObject("data").optString("customId"));
    }

    @Test
    public void cardDetailShowsBalanceAndQrCodeAndCallsTheMerchant() {
        cardList();
        ECardDetailController detail = detail(CARD, "B01");
        // containsAll checks only that each string is present, not its order or position on the
        // page.
        assertTrue(texts(detail).containsAll(Arrays.asList("兰花咖啡储值卡", "155.45元", "有效期至：2027-12-31", "兰花咖啡", "0571-8888 6666")));
        assertNotNull(((ImageView) detail.findViewById(R.id.imageview_qrcode)).getDrawable());
        tap("拨打");
        // The host records outgoing intents in order, so the last one is the call started by the
        // tap.
        Intent call = AppHost.external.get(AppHost.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The phone number is shown with a dash and a space, but the tel URI carries the digits
        // only.
        assertEquals("tel:057188886666", call.getDataString());
    }

    @Test
    public void balanceIsShownByProductType() throws Exception {
        cardList();
        ECards.card(CARD).put("balance", 5);
        // The balance is kept in hundredths: the 5 put above is shown as 0.05元.
        assertTrue(texts(detail(CARD, "B01")).contains("0.05元"));
        // Leaving the detail page first makes the next opened call wait for a new detail page
        // rather than match this one at once.
        run("Scene.back()");
        // A count card; its merchant has no phone, so the phone row is hidden.
        ECardDetailController count = detail("8860001000000002", "B02");
        assertTrue(texts(count).contains("8次"));
        // The phone row is the parent of the phone text view, and it is its visibility that is
        // checked.
        assertEquals(View.GONE, ((View) count.findViewById(R.id.textView_phone).getParent()).getVisibility());
        run("Scene.back()");
        // With product type "2", the same count card's balance row, the parent of the balance
        // view, is hidden.
        ECards.card("8860001000000002").put("prdtType", "2");
        View balance = detail("8860001000000002", "B02").findViewById(R.id.textView_balance);
        assertEquals(View.GONE, ((View) balance.getParent()).getVisibility());
    }

    /**
     * The first page holds five records between a header and a footer; tapping the footer loads
     * the rest of the month.
     */
    @Test
    public void recordsOfTheLastMonthArePagedToTheLastPage() {
        cardList();
        detail(CARD, "B01");
        tap("消费记录");
        // The header, five records and the footer; the footer asks for the rest.
        ListView records = awaitRows(opened(ECardRecordListController.class), R.id.listView, 7);
        assertEquals("消费", row(records, 1, R.id.record_list_lb_consume_type));
        assertEquals("18.00元", row(records, 1, R.id.record_list_lb_price));
        assertEquals("兰花咖啡储值卡", row(records, 1, R.id.record_list_lb_product_type));
        // With seven rows the footer sits at position 6, and it is clicked by that position.
        records.performItemClick(null, 6, 0);
        // The last page: seven records of the month (not the older one), no footer.
        awaitRows(AppHost.top(), R.id.listView, 8);
        // Row 7 holds the seventh record of the month, the last one the month has.
        assertEquals("9.00元", row(records, 7, R.id.record_list_lb_price));
    }

    /** From the detail page, the password button and the user's choice in its dialog. */
    private static void askPasswordChange(boolean knowsOld) {
        cardList();
        detail(CARD, "B01");
        tap("修改密码");
        // answer picks the dialog's button. true leads to the change page with the old password,
        // false to the reset flow.
        answer(knowsOld);
    }

    private static void expectAlert(String message) {
        AppHost.await(() -> alert() != null);
        assertEquals(message, alert());
        answer(true);
    }

    private static void fill(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * The seeded old password is 123456, and the new password ends up stored as the host's hash.
     */
    @Test
    public void cardPasswordChangesWithTheOldOneAndAMatchingConfirmation() throws Exception {
        askPasswordChange(true);
        Activity page = opened(ECardModifyPwdController.class);
        fill(page, R.id.editText_oldPwd, "111111");
        fill(page, R.id.editText_newPwd, "222222");
        // The confirmation differs in one digit, and the old password is also wrong here. The
        // mismatch alert comes first, so the confirmation is checked before the old password.
        fill(page, R.id.editText_confirmPwd, "222223");
        tap("确定");
        expectAlert("两次输入的新密码不一致");
        fill(page, R.id.editText_confirmPwd, "222222");
        tap("确定");
        expectAlert("原密码错误");
        fill(page, R.id.editText_oldPwd, "123456");
        tap("确定");
        expectAlert("电子卡密码已设置");
        // After the success alert is confirmed, the detail page is back on top.
        opened(ECardDetailController.class);
        assertEquals(Accounts.hash("222222"), ECards.card(CARD).getString("pwd"));
    }

    /**
     * Reset without the old password: an SMS code request, then the code check, then a new
     * password twice.
     */
    @Test
    public void forgottenCardPasswordIsResetAfterTheSmsCheck() throws Exception {
        askPasswordChange(false);
        opened(ECardResetPwdController.class);
        // The verify page's links hand the scripts a code request, then the code sent.
        Member.tapPageLink("action=reqCode");
        AppHost.await(() -> Accounts.lastCode(MOBILE) != null);
        // Sends the code the host stored for the number after the request above.
        Member.tapPageLink("action=verify&code=" + Accounts.lastCode(MOBILE));
        Activity submit = opened(ECardResetPwdSubmitController.class);
        assertEquals("设置新密码", ((ECardResetPwdSubmitController) submit).titleView.getText().toString());
        fill(submit, R.id.editText_pwd, "333333");
        fill(submit, R.id.editText_confirmPwd, "333333");
        tap("提交");
        expectAlert("电子卡密码已设置");
        opened(ECardDetailController.class);
        assertEquals(Accounts.hash("333333"), ECards.card(CARD).getString("pwd"));
        // A completed reset leaves no code stored for the number.
        assertNull(Accounts.lastCode(MOBILE));
    }

    /** The prepaid card page, from the portal's link, logged in. */
    private static AdvanceCardController prepaidCard() {
        // The cast needs Home on top, which launch gives; it is taken before logging in as another
        // seeded user, and the link below goes to its web view.
        HomeController home = (HomeController) AppHost.top();
        Member.registerAndLogin("13800000002", "abc12345");
        PortalTest.tap(home.webView, "allinpayclient://portal?action=advanceCard");
        return opened(AdvanceCardController.class);
    }

    private static void query(Activity page, String cardNo, String password) {
        fill(page, R.id.AdvanceEditTextCardId, cardNo);
        // The password box is a PassGuardEdit, filled through type rather than setText.
        type((PassGuardEdit) page.findViewById(R.id.AdvancePassword), password);
        tap("查询");
    }

    /**
     * A good query hides the input view and shows four info rows. The transaction list then pages
     * six rows, the last being a footer until the final page.
     */
    @Test
    public void prepaidCardShowsItsInfoThenItsPagedTransactions() {
        AdvanceCardController page = prepaidCard();
        query(page, PREPAID, "654321");
        AppHost.await(() -> page.findViewById(R.id.AdvanceView_accountInfo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.AdvanceView_input).getVisibility());
        ListView info = awaitRows(page, R.id.AdvanceListViewCardInfo, 4);
        assertEquals("500.00元", row(info, 2, R.id.cell_advancecard_info_tv_right));

        tap("交易记录");
        ListView records = awaitRows(page, R.id.AdvanceListViewTransaction, 6);
        assertEquals(View.VISIBLE, page.findViewById(R.id.AdvanceView_transList).getVisibility());
        // Row 0 spends 28.00, taking the 528.00 shown as row 1's balance down to the 500.00 of the
        // info list.
        assertEquals("-28.00", row(records, 0, R.id.cell_advancecard_record_tv_transAmount));
        assertEquals("528.00", row(records, 1, R.id.cell_advancecard_record_tv_balance));
        records.performItemClick(null, 5, 0);
        // The last page: the sixth record in place of the footer.
        AppHost.await(() -> records.getAdapter().getItemViewType(5) == 0);
        assertEquals("345.00", row(records, 5, R.id.cell_advancecard_record_tv_balance));
    }

    /**
     * Each wrong input is refused with its own alert before any query, and only the last,
     * well-formed pair reaches the host.
     */
    @Test
    public void prepaidChecksComeBeforeTheQuery() {
        AdvanceCardController page = prepaidCard();
        PassGuardEdit password = (PassGuardEdit) page.findViewById(R.id.AdvancePassword);
        tap("查询");
        expectAlert("卡号输入有误");
        // One digit short of the prepaid number gets the same alert as an empty card number.
        query(page, PREPAID.substring(1), "654321");
        expectAlert("卡号输入有误");
        fill(page, R.id.AdvanceEditTextCardId, PREPAID);
        // With the card number now valid, an empty password is the next thing refused.
        type(password, "");
        tap("查询");
        expectAlert("请输入密码");
        // Four digits fail the rule of six digits.
        query(page, PREPAID, "6543");
        expectAlert("密码必须为6位数字");
        // Retry empties the password for another try.
        assertEquals(0, password.getText().length());
        // Right format but the wrong password: the host rejects the pair, and the input view stays
        // shown.
        query(page, PREPAID, "654322");
        expectAlert("卡号或密码错误");
        assertEquals(View.VISIBLE, page.findViewById(R.id.AdvanceView_input).getVisibility());
    }

    /**
     * Opens by app name without logging in, and the site button loads the card site in the page's
     * web view.
     */
    @Test
    public void lanhuaCardPageOpensTheCardsSite() {
        Member.openApp("LanhuaCardDetail");
        Activity page = opened(LanhuaCardDetailController.class);
        assertTrue(((TextView) page.findViewById(R.id.BITextViewDescription)).getText().toString().contains("兰花卡是可在合作商户使用的预付卡"));
        tap("访问官网");
        Activity site = opened(DistributeIndexController.class);
        // Only the start of the loaded URL is compared.
        assertTrue(shadowOf((WebView) site.findViewById(R.id.appurlWebView)).getLastLoadedUrl().startsWith("http://www.payment.example"));
    }
}
