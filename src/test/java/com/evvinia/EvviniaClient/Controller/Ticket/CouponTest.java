/*
 * Drives the coupon pages under Robolectric through the app's real controllers. A typical test
 * launches the app, registers and logs in its own mobile number through Member, opens the coupon
 * list by name, then taps rows or cells and waits with AppHost.await for the adapter or the top
 * activity to change before asserting. The helpers turn list rows into comparable strings and
 * decode QR bitmaps with ZXing, so the text encoded in an image can be checked against the code
 * shown beside it.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import static host.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Scripts;
import com.evvinia.EvviniaClient.qrcode.QrCodeEncoder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import host.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coupons, a coupon's details and merchants, and the QR code shown. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /** A new user, logged in, on the coupon list (the scripts open it by name) with its first page. */
    private static CouponListController open(String mobile) {
        AppHost.launch();
        Member.registerAndLogin(mobile, "abc123");
        Member.openApp("CouponList");
        CouponListController list = (CouponListController) AppHost.top();
        // Returns only once the adapter holds a row, so callers never assert against a list whose
        // first page has not arrived.
        AppHost.await(() -> list.adapter.getCount() > 0);
        return list;
    }

    /** The rows of the list: product, vendor and the segment's icon; the footer by its text. */
    private static List<String> rows(CouponListController list) {
        List<String> rows = new ArrayList<String>();
        ListView table = (ListView) list.findViewById(R.id.table);
        for (int i = 0; i < list.adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so no views are reused from
            // another position.
            View row = list.adapter.getView(i, null, table);
            TextView footer = (TextView) row.findViewById(R.id.textview_copyright);
            rows.add(footer != null ? footer.getText().toString() : ((TextView) row.findViewById(R.id.card_list_lb_merchname)).getText()
                    + " " + ((TextView) row.findViewById(R.id.card_list_lb_dec)).getText() + " "
                    + shadowOf(((ImageView) row.findViewById(R.id.card_list_image_cardbg)).getDrawable()).getCreatedFromResId());
        }
        return rows;
    }

    /** Taps the row (the header is row 0) and follows the app to the page it opens. */
    private static void tapRow(ListView table, int position) {
        table.performItemClick(null, position, 0);
        // Waits until the top activity's class differs from the one that owns the list, that is,
        // until a new page is on top.
        AppHost.await(() -> AppHost.top().getClass() != table.getContext().getClass());
    }

    private static String decode(Bitmap qr) throws Exception {
        // getPixels fills ARGB ints row by row with a stride of one width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer thresholds the luminance and QRCodeReader throws when it finds no code,
        // which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void segmentsListTheirCouponsAPageAtATime() {
        CouponListController list = open("13900000001");
        assertEquals(Arrays.asList("拉面双人套餐 味千拉面 " + R.drawable.coupon_canuse, "咖啡买一送一 星巴克 " + R.drawable.coupon_canuse,
                "加载更多"), rows(list));
        // The footer adds the next page, the last one.
        ((ListView) list.findViewById(R.id.table)).performItemClick(null, 3, 0);
        AppHost.await(() -> list.currentList().size() == 3);
        assertEquals("拉面小食券 味千拉面 " + R.drawable.coupon_canuse, rows(list).get(2));
        // Before the tap there were 3 rows (two coupons and the footer); now 3 coupons and a count
        // of 3 means the footer is gone.
        assertEquals(3, list.adapter.getCount());

        Member.tap("已使用");
        // Switching segment replaces the list; the used segment holds a single coupon.
        AppHost.await(() -> list.adapter.getCount() == 1);
        assertEquals(Arrays.asList("咖啡10元代金券 星巴克 " + R.drawable.coupon_used), rows(list));
        Member.tap("已过期");
        // Waits on the first row's text rather than the count, because the count is already 1 from
        // the used segment.
        AppHost.await(() -> rows(list).get(0).startsWith("拉面8折券"));
        assertEquals(Arrays.asList("拉面8折券 味千拉面 " + R.drawable.coupon_outuse), rows(list));
    }

    @Test
    public void listRefusedWhenTheSessionHasEnded() {
        AppHost.launch();
        Member.registerAndLogin("13900000003", "abc123");
        // The session is ended before the list opens, so its first request is the one refused.
        Scripts.run("Net.session = 'ended'");
        Member.openApp("CouponList");
        AppHost.await(() -> Member.alert() != null);
        assertEquals("请先登录", Member.alert());
        // The refusal leaves the adapter empty: no footer row either.
        assertEquals(0, ((CouponListController) AppHost.top()).adapter.getCount());
    }

    @Test
    public void detailShowsTheCouponItsPictureAndQrCode() throws Exception {
        CouponListController list = open("13900000002");
        tapRow((ListView) list.findViewById(R.id.table), 1);
        CouponDetailController detail = (CouponDetailController) AppHost.top();
        String code = ((TextView) detail.findViewById(R.id.couponPwd)).getText().toString();
        // The coupon code is exactly twelve digits.
        assertTrue(code.matches("\\d{12}"));
        assertTrue(texts(detail).containsAll(Arrays.asList("满100减30", "2张", "2026-12-31", "双人套餐立减30元", "每桌限用一张，不与其他优惠同享")));
        // The QR image must decode to exactly the code printed on the page.
        assertEquals(code, decode(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.qrCode)).getDrawable()).getBitmap()));
        // The picture, fetched by the image loader from the server's address: its red placeholder.
        ImageView pic = (ImageView) detail.findViewById(R.id.couponPic);
        // The picture loads asynchronously, so its drawable is null until the loader delivers it.
        AppHost.await(() -> pic.getDrawable() != null);
        assertEquals(Color.RED, ((BitmapDrawable) pic.getDrawable()).getBitmap().getPixel(0, 0));

        // One merchant: the cell names it and opens it.
        Member.tap("味千拉面");
        assertTrue(texts(AppHost.top()).containsAll(Arrays.asList("味千拉面（王府井店）", "北京市东城区王府井大街88号", "10:00-22:00")));
    }

    @Test
    public void severalMerchantsAreListedAndOneIsCalled() {
        CouponListController list = open("13900000003");
        // Position 2 is the second coupon, after the header.
        tapRow((ListView) list.findViewById(R.id.table), 2);
        CouponDetailController detail = (CouponDetailController) AppHost.top();
        // No promoDetail: its row is hidden.
        assertFalse(detail.findViewById(R.id.promoDetail).isShown());
        Member.tap("适用商户");
        CouponMerchListController merchants = (CouponMerchListController) AppHost.top();
        assertEquals(Arrays.asList("星巴克", "星巴克臻选"), texts(merchants));

        // The merchant list uses the same header-first positions.
        tapRow((ListView) merchants.findViewById(R.id.table), 1);
        CouponMerchDetailController merchant = (CouponMerchDetailController) AppHost.top();
        assertTrue(texts(merchant).containsAll(Arrays.asList("星巴克（西单店）", "北京市西城区西单北大街120号", "010-6602 5678")));
        // Only some merchant fields have rows shown; this merchant's hours row stays hidden.
        assertFalse(merchant.findViewById(R.id.openHours).isShown());
        Member.tap("拨打电话");
        // Intents that would leave the app are recorded in AppHost.external; the newest is the
        // last.
        Intent call = AppHost.external.get(AppHost.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Spaces and the dash are stripped from the displayed number: "010-6602 5678" becomes
        // "tel:01066025678".
        assertEquals("tel:01066025678", call.getDataString());
    }

    @Test
    public void detailWithoutDataClosesAndOneWithoutMerchantsListsNone() {
        CouponListController list = open("13900000004");
        Scripts.run("Platform.showScene({name: 'TicketDetail'})");
        // A detail scene shown with no data closes at once, leaving the list on top.
        assertSame(list, AppHost.top());
        // Only a code and a quantity are given: no merchants, so the merchant list opened below is
        // empty.
        Scripts.run("Scene.show('TicketDetail', {couponPwd: '123456123456', quantity: 1})");
        assertTrue(AppHost.top() instanceof CouponDetailController);
        Member.tap("适用商户");
        assertTrue(AppHost.top() instanceof CouponMerchListController);
        assertTrue(texts(AppHost.top()).isEmpty());
    }

    @Test
    public void qrCodeOfAStringAndNoneOfABlankOne() throws Exception {
        Bitmap qr = QrCodeEncoder.createQrBitmap("http://portal.example/coupon?id=7");
        // The bitmap is 420 pixels wide.
        assertEquals(420, qr.getWidth());
        assertEquals("http://portal.example/coupon?id=7", decode(qr));
        // An empty or whitespace-only string yields null instead of a bitmap.
        assertNull(QrCodeEncoder.createQrBitmap(""));
        assertNull(QrCodeEncoder.createQrBitmap("  "));
    }
}
