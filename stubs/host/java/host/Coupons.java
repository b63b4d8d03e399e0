package host;

import com.evvinia.EvviniaClient.util.ConfigUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The server stand-in's operations on coupons and their merchants. Its state is
 * Server.state.coupons: the seed coupons (status 1 unused, 2 used, 5 expired), the merchants, the
 * page size, and held (mobile → the user's coupons). Every account holds a copy of each seed
 * coupon, issued with its own orderId and code at the account's first coupon request. The coupon
 * pictures are served by GET under /img/.
 */
final class Coupons {

    /** The placeholder picture of every coupon: a 16×8 red PNG. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAICAIAAAB/FOjAAAAAE0lEQVR42mP4z8BAEmIY1UALDQAkxn+BMVCtZwAAAABJRU5ErkJggg==");

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        // One page {list, hasMore} of the user's coupons of a status: rows {orderId, productName, vendorName, consumeStarttime, img}.
        Server.register("couponList", (request, call) -> {
            JSONArray held = held(call), list = new JSONArray();
            int size = Server.state.getJSONObject("coupons").getInt("pageSize");
            int first = (request.optInt("page", 1) - 1) * size, found = 0;
            for (int i = 0; i < held.length(); i++) {
                JSONObject c = held.getJSONObject(i);
                if (c.getString("status").equals(request.optString("couponStatus")) && found++ >= first && list.length() < size) {
                    list.put(new JSONObject().put("orderId", c.getString("orderId")).put("productName", c.getString("productName"))
                            .put("vendorName", merchants(c).getJSONObject(0).getString("vendorName"))
                            .put("consumeStarttime", c.getString("consumeStarttime"))
                            .put("img", ConfigUtil.getConfigValue(RuntimeEnvironment.getApplication(), "server_url") + "img/" + c.getString("id") + ".png"));
                }
            }
            return new JSONObject().put("list", list).put("hasMore", found > first + size);
        });
        // One of the user's coupons, with its QR code string and its merchants (merchList).
        Server.register("couponDetail", (request, call) -> {
            JSONArray held = held(call);
            for (int i = 0; i < held.length(); i++) {
                JSONObject c = held.getJSONObject(i);
                if (c.getString("orderId").equals(request.optString("orderId"))) {
                    return new JSONObject(c.toString()).put("QrCodeStr", c.getString("couponPwd")).put("merchList", merchants(c));
                }
            }
            throw new Server.Refusal("5001", "优惠券不存在");
        });
    }

    /** GET /img/…: the coupon's picture. */
    static void image(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, PICTURE.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(PICTURE);
        }
    }

    /** The coupons of the call's user, issued from the seed at the first request. */
    private static JSONArray held(Server.Call call) throws JSONException, Server.Refusal {
        String mobile = Accounts.user(call).getString("mobile");
        JSONObject coupons = Server.state.getJSONObject("coupons"), held = coupons.getJSONObject("held");
        if (!held.has(mobile)) {
            JSONArray seed = coupons.getJSONArray("seed"), mine = new JSONArray();
            for (int i = 0; i < seed.length(); i++) {
                JSONObject c = new JSONObject(seed.getJSONObject(i).toString());
                mine.put(c.put("orderId", mobile + c.getString("id")).put("couponPwd", String.format("%06d%06d", RANDOM.nextInt(1000000), RANDOM.nextInt(1000000))));
            }
            held.put(mobile, mine);
        }
        return held.getJSONArray(mobile);
    }

    /** The coupon's merchants, as the app shows them. */
    private static JSONArray merchants(JSONObject coupon) throws JSONException {
        JSONArray ids = coupon.getJSONArray("merchants"), list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            list.put(Server.state.getJSONObject("coupons").getJSONObject("merchants").getJSONObject(ids.getString(i)));
        }
        return list;
    }
}
