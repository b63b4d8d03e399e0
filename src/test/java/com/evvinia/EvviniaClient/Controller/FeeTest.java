/*
 * Walks bill payment from the fee group to each bill form, then the confirm page, the order, the
 * payment method and the result. Each form shows its region and company as a province label and
 * three spinners, which shows() joins into one string and waits on. BillConfirm lists label and
 * value rows plus an amount footer, all read through its adapter. Orders are read back from the
 * host's last payment record, with amounts in cents, and the after-hook resets the plug-in setting
 * that one test changes.
 */
package com.evvinia.EvviniaClient.Controller;

import static com.evvinia.EvviniaClient.Controller.PortalTest.opened;
import static com.evvinia.EvviniaClient.Member.alert;
import static com.evvinia.EvviniaClient.Member.answer;
import static com.evvinia.EvviniaClient.Member.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Scripts;
import com.evvinia.EvviniaClient.Controller.Pay.OrderController;
import com.evvinia.EvviniaClient.Controller.Pay.PayInfoController;
import com.evvinia.EvviniaClient.Controller.Pay.PayMethodController;
import com.evvinia.EvviniaClient.Controller.Pay.PayResultController;
import com.evvinia.EvviniaClient.Controller.Ufee.BillConfirmController;
import com.evvinia.EvviniaClient.Controller.Ufee.BroadbandbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.ElecbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.GasbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.MobileLocalbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.SearchResultController;
import com.evvinia.EvviniaClient.Controller.Ufee.TVbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.WaterbillController;

import host.AppHost;
import host.Payments;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Utility bills and mobile top-up; nothing stores a region default for this package: 北京 first. */
@RunWith(RobolectricTestRunner.class)
public class FeeTest {

    @Before
    public void start() {
        AppHost.launch();
    }

    @After
    public void noPlugIn() {
        // Sets setPlugin back to false and "cancel" after each test, because the water-bill test
        // sets it to true and "success" before paying.
        com.c.a_2.setPlugin(false, "cancel");
    }

    /** FeeGroup, opened from Home's portal link, and its entry of that label: the page it opens. */
    private static <T extends Activity> T entry(String label, Class<T> page) {
        // Opens FeeGroup by app name and waits for it before tapping, so the label is looked up on
        // that page.
        Member.openApp("FeeGroup");
        opened(FeeGroupController.class);
        tap(label);
        return opened(page);
    }

    private static TextView view(int id) {
        return (TextView) AppHost.top().findViewById(id);
    }

    private static Spinner spinner(int id) {
        return (Spinner) AppHost.top().findViewById(id);
    }

    /** Waits for the bill page to show "province city company type". */
    private static void shows(String region) {
        // Compares one joined string, so the wait ends only when all four parts match at the same
        // time; the selected items are joined through their string form.
        AppHost.await(() -> region.equals(view(R.id.province).getText() + " " + spinner(R.id.city).getSelectedItem() + " "
                + spinner(R.id.company).getSelectedItem() + " " + spinner(R.id.type).getSelectedItem()));
    }

    /** BillConfirm's amount field, the footer of its list (laid out only when it fits on the screen). */
    private static TextView amount() {
        ListView list = (ListView) AppHost.top().findViewById(R.id.listView1);
        // The amount field is the adapter's last item, built from the adapter so it can be read
        // whether or not it is laid out.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.amountEdit);
    }

    /** The rows of BillConfirm, "label|value;" each. */
    private static String lines() {
        ListView list = (ListView) AppHost.top().findViewById(R.id.listView1);
        StringBuilder lines = new StringBuilder();
        // Stops before the last item, which is the amount footer rather than a label and value
        // row.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            View row = list.getAdapter().getView(i, null, list);
            lines.append(((TextView) row.findViewById(R.id.textview_pay_info_k)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.textview_pay_info_v)).getText()).append(';');
        }
        return lines.toString();
    }

    private static void expect(String message) {
        AppHost.await(() -> alert() != null);
        assertEquals(message, alert());
        answer(true);
    }

    @Test
    public void feeGroupOpensEachBillPageFilledForItsFeeAndBackTellsTheScript() {
        // The three arrays share their index: the label tapped, the company shown for the default
        // 北京 region, and the page class expected.
        String[] labels = {"水费", "电费", "宽带", "有线电视", "手机话费"}, companies = {"北京自来水", "北京电力", "北京电信宽带", "歌华有线", "北京移动"};
        Class<?>[] pages = {WaterbillController.class, ElecbillController.class, BroadbandbillController.class, TVbillController.class,
                MobileLocalbillController.class};
        PortalTest.logIn();
        Member.openApp("FeeGroup");
        for (int i = 0; i < labels.length; i++) {
            tap(labels[i]);
            // asSubclass turns the Class<?> into an Activity class, which opened needs to cast the
            // top page.
            opened(pages[i].asSubclass(Activity.class));
            // Waits until the type spinner has items before the company spinner is read.
            AppHost.await(() -> spinner(R.id.type).getCount() > 0);
            assertEquals(companies[i], spinner(R.id.company).getSelectedItem());
            AppHost.top().onBackPressed();
            opened(FeeGroupController.class);
            // Back also clears the script's Fee.page: String(null) evaluates to "null".
            assertEquals("null", Scripts.eval("String(Fee.page)"));
        }
        tap("手机充值");
        opened(MobileIndexController.class);
        // No gas entry: the page is opened from Home's link.
        Scripts.run("Platform.goBack({name: 'Home'})");
        Member.openApp("Gasbill");
        opened(GasbillController.class);
        shows("北京 北京 北京燃气 户号");
    }

    /**
     * A water bill found through the province list and a city change, refused for an unknown
     * number, then confirmed, ordered and paid. Once paid, the same bill is reported as not due.
     */
    @Test
    public void waterBillIsFoundByProvinceAndCityConfirmedAndPaidOnce() throws JSONException {
        Member.registerAndLogin("13800000001", "abc12345");
        entry("水费", WaterbillController.class);
        shows("北京 北京 北京自来水 户号");
        // A visibility of 8 is View.GONE, so a regular account shows no amount field on the form.
        assertEquals("户号见缴费通知单 8", view(R.id.notice).getText() + " " + view(R.id.billPay).getVisibility());
        tap("选择省份");
        ListView provinces = (ListView) opened(SearchResultController.class).findViewById(R.id.searchResultList);
        assertEquals("山东", provinces.getAdapter().getItem(2));
        // Position 1 selects 浙江, whose first city and its company then fill the form.
        provinces.performItemClick(null, 1, 1);
        opened(WaterbillController.class);
        shows("浙江 杭州 杭州水务 户号");
        // Changing the city also changes the company to that city's.
        spinner(R.id.city).setSelection(1);
        shows("浙江 宁波 宁波水务 户号");
        // An unknown customer number is refused; a known one gives the periods due.
        view(R.id.customer).setText("2009999999");
        tap("下一步");
        expect("户号不存在，请核对");
        view(R.id.customer).setText("2001000001");
        tap("下一步");
        BillConfirmController confirm = opened(BillConfirmController.class);
        // The amount footer is GONE on the confirm page, so a due bill is paid at its fixed
        // amount.
        assertEquals("账单确认 8", confirm.titleView.getText() + " " + amount().getVisibility());
        assertEquals("缴费单位|宁波水务;户号|2001000001;户名|李四;账期|201512;用量|9吨;应缴金额|27.00元;", lines());
        tap("银行卡支付");
        opened(OrderController.class);
        JSONObject order = Payments.last();
        // The 27.00元 due becomes 2700 cents in the order. The subject joins the company with 缴费,
        // and the order lines repeat the confirm rows except company and amount.
        assertEquals("2700 宁波水务缴费 [\"户号|2001000001\",\"户名|李四\",\"账期|201512\",\"用量|9吨\"]",
                order.getInt("amount") + " " + order.getString("subject") + " " + order.getJSONArray("lines"));
        tap("确认订单");
        opened(PayMethodController.class);
        // The plug-in outcome is set to success just before the payment tap, and the order's
        // status then reads "1".
        com.c.a_2.setPlugin(true, "success");
        tap("银联支付");
        opened(PayResultController.class);
        assertEquals("1", Payments.last().getString("status"));
        // Paid: the same bill is no longer due. The region stored for water opens the page there.
        Scripts.run("Platform.saveLocal('FeeWater', {provinceId: '1600', cityId: '1620'}); Scene.show('Waterbill', {})");
        opened(WaterbillController.class);
        shows("浙江 宁波 宁波水务 户号");
        view(R.id.customer).setText("2001000001");
        tap("下一步");
        expect("该用户暂无欠费");
    }

    @Test
    public void prepaidTypeClearsTheFieldsAndItsAmountIsReformattedAndPaidByPrepaidCard() throws JSONException {
        Member.registerAndLogin("13800000001", "abc12345");
        entry("水费", WaterbillController.class);
        shows("北京 北京 北京自来水 户号");
        view(R.id.customer).setText("1001000001");
        // Selecting the second type empties the customer field, although it was filled just above,
        // and shows the amount field.
        spinner(R.id.type).setSelection(1);
        shows("北京 北京 北京自来水 预存户号");
        AppHost.await(() -> view(R.id.billPay).isShown());
        assertEquals(" 请输入预存户号 预存金额抵扣以后的账单", view(R.id.customer).getText() + " " + view(R.id.customer).getHint() + " "
                + view(R.id.notice).getText());
        view(R.id.customer).setText("1001000001");
        TextView billPay = view(R.id.billPay);
        // An amount with one decimal is rewritten with two when 下一步 is tapped: 12.5 becomes 12.50.
        billPay.setText("12.5");
        tap("下一步");
        assertEquals("12.50", billPay.getText().toString());
        opened(BillConfirmController.class);
        // A prepay bill has no period or usage rows. The row before the footer has an empty label
        // and 缴费金额 as its value.
        assertEquals("缴费单位|北京自来水;预存户号|1001000001;户名|张三;应缴金额|12.50元;|缴费金额;", lines());
        TextView amount = amount();
        assertEquals("12.50", amount.getText().toString());
        // The amount can still be changed on the confirm page: 20.5 is shown as 20.50 and ordered
        // as 2050 cents.
        amount.setText("20.5");
        tap("预付卡支付");
        assertEquals("20.50", amount.getText().toString());
        opened(PayInfoController.class);
        // The prepaid-card button leads to PayInfo, with payInfoType "7" in the payment record.
        assertEquals("2050 7", Payments.last().getInt("amount") + " " + Payments.last().getString("payInfoType"));
    }

    /**
     * A fixed bill hides the amount footer but still goes on to PayInfo through the prepaid-card
     * button.
     */
    @Test
    public void fixedAmountBillIsPaidByPrepaidCardWhenThatIsPressed() {
        Member.registerAndLogin("13800000001", "abc12345");
        entry("水费", WaterbillController.class);
        shows("北京 北京 北京自来水 户号");
        view(R.id.customer).setText("1001000001");
        tap("下一步");
        opened(BillConfirmController.class);
        assertEquals(View.GONE, amount().getVisibility());
        tap("预付卡支付");
        opened(PayInfoController.class);
    }

    @Test
    public void mobileBillTakesAnElevenDigitPhoneNumber() {
        PortalTest.logIn();
        entry("手机话费", MobileLocalbillController.class);
        shows("北京 北京 北京移动 手机号码");
        // Fifteen digits are typed, but the field keeps only the first eleven and uses the phone
        // input type.
        view(R.id.customer).setText("138000000019999");
        assertEquals("13800000001 " + InputType.TYPE_CLASS_PHONE, view(R.id.customer).getText() + " " + view(R.id.customer).getInputType());
    }

    /**
     * Four amounts load into the spinner, a seven-digit number is refused, and a valid number is
     * echoed grouped as 3, 4 and 4 digits.
     */
    @Test
    public void topUpOffersTheAmountsAndOrdersTheOneChosen() throws JSONException {
        Member.registerAndLogin("13800000001", "abc12345");
        entry("手机充值", MobileIndexController.class);
        AppHost.await(() -> spinner(R.id.sp_phonemoney).getCount() == 4);
        view(R.id.et_mobile).setText("1390000");
        tap("确定");
        expect("请输入正确的手机号码");
        view(R.id.et_mobile).setText("13900000002");
        assertEquals("139 0000 0002", view(R.id.mobile_hint).getText().toString());
        spinner(R.id.sp_phonemoney).setSelection(1);
        tap("确定");
        opened(OrderController.class);
        JSONObject order = Payments.last();
        // Index 1 is the 50元 amount, which is ordered for 4975 cents.
        assertEquals("4975 手机充值50元 [\"充值号码|13900000002\",\"充值面额|50元\"]",
                order.getInt("amount") + " " + order.getString("subject") + " " + order.getJSONArray("lines"));
    }
}
