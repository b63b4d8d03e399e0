/*
 * Drives the bank-card pages through the in-process host. Each test starts logged in on the
 * add-card page, fills its fields, taps buttons by their label and waits on the host until the
 * expected page, alert or stored card appears. The helpers build on each other in order: cardNo
 * triggers the bank lookup for the number, fillAndRequestCode completes the form and waits for a
 * sent code, and addCard submits with that code and ends on the card list. Assertions read both
 * the views on screen and the host's stored card records, which are keyed by position.
 */
package com.evvinia.EvviniaClient.Controller;

import static com.evvinia.EvviniaClient.Member.alert;
import static com.evvinia.EvviniaClient.Member.answer;
import static com.evvinia.EvviniaClient.Member.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Scripts;
import com.evvinia.EvviniaClient.Controller.BankCard.AddBankController;
import com.evvinia.EvviniaClient.Controller.BankCard.PayeeCardListController;

import host.Accounts;
import host.AppHost;
import host.Cards;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user's bank cards: the list, delete, add (BIN check, bind code) and the CVV2 page. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * One mobile number serves for registration, login and the SMS code lookups. The first card
     * number must resolve to the first bank name as a debit card. The second must resolve to the
     * second bank name as a credit card, which shows the CVV2 block.
     */
    private static final String MOBILE = "13800000011", DEBIT = "6222020000000012", CREDIT = "6225880000000034",
            ICBC = "中国工商银行", CMB = "招商银行";

    /** Logged in, from the portal's card-list link to the list's add button: the AddBank page. */
    @Before
    public void openAddBank() {
        AppHost.launch();
        // Registering and logging in before the script call puts the card list under a session,
        // and every test then starts from the add-card page asserted below.
        Member.registerAndLogin(MOBILE, "abc12345");
        // The script call opens the card list directly, without going through a tap on the
        // portal's link.
        Scripts.run("Home.showBankCardList()");
        tap("添加银行卡");
        assertTrue(AppHost.top() instanceof AddBankController);
    }

    private static TextView view(int id) {
        return (TextView) AppHost.top().findViewById(id);
    }

    private static void expectAlert(String message) {
        // Waits until some alert text is showing, compares it exactly, then confirms it with the
        // positive answer so the dialog does not block the next step.
        AppHost.await(() -> alert() != null);
        assertEquals(message, alert());
        answer(true);
    }

    /** Types the card number and ends the edit: the page shows the bank of its BIN. */
    private static void cardNo(String no, String bank) {
        view(R.id.tf_BankNo).setText(no);
        // Setting the text alone does not look up the bank; the editor action that ends the edit
        // does. The result arrives asynchronously, hence the wait on the bank-name field.
        view(R.id.tf_BankNo).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        AppHost.await(() -> bank.equals(view(R.id.tf_bnkName).getText().toString()));
    }

    /** Fills the rest of AddBank and asks for the bind code. */
    private static void fillAndRequestCode() {
        view(R.id.tf_name).setText("张三");
        view(R.id.tf_IDNo).setText("110101199001011234");
        view(R.id.tf_yearNo).setText("28");
        view(R.id.tf_MounthNo).setText("06");
        view(R.id.tf_cvv2No).setText("123");
        view(R.id.et_mobile).setText(MOBILE);
        tap("获取验证码");
        // Waits for both a stored code for the number and the request button turning disabled, so
        // the code read afterwards belongs to this request.
        AppHost.await(() -> Accounts.lastCode(MOBILE) != null && !AppHost.top().findViewById(R.id.btn_reqCode).isEnabled());
    }

    /** Adds the card on AddBank with the right code; ends on the card list. */
    private static void addCard(String no, String bank) {
        cardNo(no, bank);
        fillAndRequestCode();
        // Reads back the code the host recorded for the mobile number, so this submit carries the
        // right code.
        view(R.id.et_code).setText(Accounts.lastCode(MOBILE));
        tap("确定");
        expectAlert("银行卡添加成功");
        // Once the success alert is confirmed, the host moves on to the card list, and this wait
        // covers that switch.
        AppHost.await(() -> AppHost.top() instanceof PayeeCardListController);
    }

    private static ListView list() {
        return (ListView) AppHost.top().findViewById(R.id.tableview);
    }

    /**
     * A debit card hides the CVV2 block. A wrong code keeps the user on AddBank with an alert, and
     * the card is stored only after the right code.
     */
    @Test
    public void addsADebitCardOnlyWithTheRightBindCode() {
        cardNo(DEBIT, ICBC);
        assertEquals(View.GONE, AppHost.top().findViewById(R.id.cvv2Container).getVisibility());
        fillAndRequestCode();
        String code = Accounts.lastCode(MOBILE);
        // Picks a wrong code that cannot equal the real one: if the sent code happens to be
        // 000000, it sends 111111 instead.
        view(R.id.et_code).setText("000000".equals(code) ? "111111" : "000000");
        tap("确定");
        expectAlert("验证码错误");
        assertTrue(AppHost.top() instanceof AddBankController);

        view(R.id.et_code).setText(code);
        tap("确定");
        expectAlert("银行卡添加成功");
        AppHost.await(() -> AppHost.top() instanceof PayeeCardListController && list().getCount() == 1);
        // Cards are stored as a JSON object keyed by position, so the first card added sits under
        // "1".
        JSONObject card = Cards.cards(MOBILE).optJSONObject("1");
        // Checks the stored record as one joined string of bank code, card type, card tag, holder
        // name, ID type and card number, so a failure shows every field at once.
        assertEquals("icbc 01 1 张三 身份证 " + DEBIT, card.optString("bankCode") + " " + card.optString("cardType") + " "
                + card.optInt("cardTag") + " " + card.optString("name") + " " + card.optString("idType") + " " + card.optString("cardNo"));
    }

    /**
     * Adds two cards in a row. Each list row shows the first and last four digits with the middle
     * masked, plus the icon for its debit or credit type.
     */
    @Test
    public void listShowsEachCardMaskedWithTheIconOfItsType() {
        addCard(DEBIT, ICBC);
        // addCard ends on the card list, so the add button is tapped again before the second card.
        tap("添加银行卡");
        addCard(CREDIT, CMB);
        AppHost.await(() -> list().getCount() == 2);
        int[] icons = {R.drawable.bankcard_jieji, R.drawable.bankcard_xin};
        String[] numbers = {"6222 **** **** 0012", "6225 **** **** 0034"};
        for (int i = 0; i < 2; i++) {
            // Builds each row from the adapter rather than from the laid-out children, so a row
            // can be checked whether or not it is on screen.
            View row = list().getAdapter().getView(i, null, list());
            assertEquals(numbers[i], ((TextView) row.findViewById(R.id.card_list_lb_cardno)).getText().toString());
            ImageView icon = (ImageView) row.findViewById(R.id.card_list_image_cardbg);
            // The shadow of the drawable reports the resource it was created from, which is how
            // the icon is compared.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        JSONObject credit = Cards.cards(MOBILE).optJSONObject("2");
        // The credit card keeps its expiry month and year as typed ("06" and "28"), and its CVV2
        // only as the host's hash of 123.
        assertEquals("06/28 " + Accounts.hash("123"), credit.optString("expiredMon") + "/" + credit.optString("expiredYear")
                + " " + credit.optString("cvv2"));
    }

    /**
     * Long-pressing a row opens a two-item menu: delete that card, named by its last four digits,
     * or add a card.
     */
    @Test
    public void longPressDeletesTheCardOrOpensAddingOne() {
        addCard(DEBIT, ICBC);
        tap("添加银行卡");
        addCard(CREDIT, CMB);
        // Waits on child views here, because performLongClick needs a laid-out row and
        // getChildCount counts only rows on screen.
        AppHost.await(() -> list().getChildCount() == 2);
        list().getChildAt(1).performLongClick();
        // Lets the host carry out what the long click started, so the menu dialog exists before
        // the latest dialog is read.
        AppHost.follow();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除尾号0034", menu.getListView().getAdapter().getItem(0).toString());
        assertEquals("添加银行卡", menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu).clickOnItem(0);
        AppHost.await(() -> list().getCount() == 1 && Cards.cards(MOBILE).length() == 1);
        // Removing the card under "2" leaves the first card's key "1" as the only key.
        assertEquals("1", Cards.cards(MOBILE).keys().next());

        list().getChildAt(0).performLongClick();
        AppHost.follow();
        // The second item of the same menu leads back to the add page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppHost.await(() -> AppHost.top() instanceof AddBankController);
    }

    /**
     * The card type found from the number shows or hides the CVV2 block. It also switches the
     * ID-type spinner between a six-item credit list and a three-item debit list.
     */
    @Test
    public void cardTypeSetsTheCvv2BlockAndTheIdTypes() {
        Spinner idType = (Spinner) AppHost.top().findViewById(R.id.tf_IDType);
        View cvv2 = AppHost.top().findViewById(R.id.cvv2Container);
        cardNo(CREDIT, CMB);
        assertEquals(View.VISIBLE, cvv2.getVisibility());
        assertEquals(6, idType.getCount());
        // An ID type of the credit list only: gone with a debit card, and the ID number with it.
        idType.setSelection(3);
        view(R.id.tf_IDNo).setText("A1234567");
        // Switching to debit drops the choice at index 3, which the three-item list lacks. The
        // spinner then shows 身份证 and the ID number field is emptied.
        cardNo(DEBIT, ICBC);
        assertEquals(View.GONE, cvv2.getVisibility());
        assertEquals("身份证 3 ", idType.getSelectedItem() + " " + idType.getCount() + " " + view(R.id.tf_IDNo).getText());
        // One in both lists stays chosen, with its number.
        idType.setSelection(1);
        view(R.id.tf_IDNo).setText("E1234567");
        cardNo(CREDIT, CMB);
        // Index 1 of the debit list is 护照, and the switch back to credit keeps both it and its
        // number.
        assertEquals("护照 E1234567", idType.getSelectedItem() + " " + view(R.id.tf_IDNo).getText());
        // An unknown BIN: no bank, no credit block.
        view(R.id.tf_BankNo).requestFocus();
        // This time the edit ends by focus moving to the name field rather than by the editor
        // action, and that also triggers the lookup.
        view(R.id.tf_BankNo).setText("6200000000000001");
        view(R.id.tf_name).requestFocus();
        expectAlert("暂不支持该银行卡，请核对卡号");
        AppHost.await(() -> view(R.id.tf_bnkName).length() == 0);
        assertEquals(View.GONE, cvv2.getVisibility());
    }

    /**
     * The CVV2 help link, shown with a credit card, opens the shared description page titled with
     * the link's own text.
     */
    @Test
    public void whatIsCvv2OpensItsDescription() {
        cardNo(CREDIT, CMB);
        tap("什么是CVV2");
        assertTrue(AppHost.top() instanceof BaseDescriptionController);
        assertEquals("什么是CVV2", ((BaseController) AppHost.top()).titleView.getText().toString());
        assertTrue(view(R.id.BITextViewDescription).getText().toString().contains("CVV2是信用卡的安全校验码"));
    }
}
