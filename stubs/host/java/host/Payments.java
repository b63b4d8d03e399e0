package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server stand-in's operations on orders and payments. Its state is Server.state.payments:
 * merchants (merchId → {merchName, ways: the pay methods offered, as digits of WAYS}), pins (the
 * bank's card PINs: card number → Accounts.hash(PIN)), auths (mobile → cardId → true: the cards
 * authorised for quick pay by a card-authenticated pay), orders (orderId → order) and lastId.
 * An order is {orderId, mobile, merchId, merchName, subject, amount (cents), lines (more pay-info
 * lines "label|value"), payInfoType, account, status ("0" unpaid, "1" paid, "2" cancelled), payWay,
 * paidWith and payTime once paid, tn once UnionPay was asked}. payInfoType is the input of the pay
 * page ("" none: the order page and the pay methods): 0 pay password, 1 pay password + SMS, 2 card
 * PIN + SMS, 3 pay password + PIN + SMS, 4 e-card password, 5 nothing (up to 100.00 yuan), 6 an
 * authorised card's number and mobile, 7 a prepaid card; account is the user's bank card (cardId)
 * that types 0-3 and 5 pay from, or the e-card (customId) of type 4.
 *
 * The portal's pay link (action=pay, payType1 other than "1") makes an order with createOrder from
 * its parameters merchId, amount (yuan, e.g. "18.00"), subject and, optional, payInfoType. Other
 * areas make orders with create(...) and hand view(order) to the scripts' Pay.show (or its id to
 * Pay.open). GET /sim/gettn?order=<id> issues the UnionPay tn of an unpaid order (TnFetchTask).
 */
public final class Payments {

    /** The pay methods by digit, as PayMethod labels them. */
    static final String[] WAYS = {"", "快捷支付", "银行卡支付", "银联支付", "网银支付"};

    private static final String[] RESULTS = {"订单未支付", "支付成功", "订单已取消"};

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Server.register("createOrder", (request, call) -> {
            String mobile = Accounts.user(call).getString("mobile"), merchId = request.optString("merchId");
            return view(create(mobile, merchId, merchant(merchId).getString("merchName"), request.optString("subject"),
                    cents(request.optString("amount")), request.optString("payInfoType"), new JSONArray()));
        });
        Server.register("orderStatus", (request, call) -> view(order(request, call)));
        Server.register("cancelOrder", (request, call) -> view(unpaid(request, call).put("status", "2")));
        // The e-card (account: customId) chosen in the card list pays the order (type 4).
        Server.register("payWith", (request, call) -> view(input(unpaid(request, call), "4", request.optString("account"))));
        // The rows of the card list: the user's bank cards; for quick pay (way 1) also the e-cards at the merchant.
        Server.register("payCards", (request, call) -> {
            JSONObject order = unpaid(request, call), cards = Cards.cards(order.getString("mobile"));
            JSONArray list = new JSONArray();
            for (Iterator<String> ids = cards.keys(); ids.hasNext(); ) {
                JSONObject card = cards.getJSONObject(ids.next());
                list.put(Cards.view(card).put("label", label(card)));
            }
            for (JSONObject ecard : "1".equals(request.optString("way")) ? ecards(order) : new ArrayList<JSONObject>()) {
                list.put(new JSONObject().put("customId", ecard.getString("customId")).put("bankName", ecard.getString("brandName"))
                        .put("label", ecard.getString("brandName") + " 余额" + ECards.yuan(ecard.getInt("balance")) + "元"));
            }
            return new JSONObject().put("list", list);
        });
        // The SMS code of a pay: to the mobile of the card (cardId) or of the order's pay input.
        Server.register("paySmsCode", (request, call) -> {
            JSONObject order = unpaid(request, call);
            String cardId = request.optString("cardId"), mobile = cardId.isEmpty() ? smsMobile(order)
                    : Cards.card(call, cardId).getString("mobile");
            Accounts.sendCode(mobile);
            return new JSONObject().put("mobile", mobile);
        });
        // The pay page's input, checked by the order's payInfoType.
        Server.register("pay", (request, call) -> {
            JSONObject order = unpaid(request, call), user = Accounts.user(call);
            String type = order.getString("payInfoType"), key = request.optString("ciperKey"), code = request.optString("authCode");
            String mobile = user.getString("mobile"), way = "快捷支付", with;
            JSONObject card = Cards.cards(mobile).optJSONObject(order.optString("account"));
            if (type.matches("[013]")) {
                payPwd(user, Accounts.decrypt(request.optString("payPwd"), key));
            }
            if (type.matches("[01235]") && card == null) {
                throw new Server.Refusal("3003", "该银行卡不存在");
            }
            if (type.matches("[23]") && !table("pins").optString(card.getString("cardNo")).equals(
                    Accounts.hash(Accounts.decrypt(request.optString("pin"), key)))) {
                throw new Server.Refusal("4203", "银行卡密码错误");
            }
            if (type.matches("[123]")) {
                Accounts.checkCode(smsMobile(order), code, false);
            }
            if ("4".equals(type)) {
                card = ECards.card(order.getString("account"));
                if (!card.getString("pwd").equals(Accounts.hash(Accounts.decrypt(request.optString("eCardPwd"), key)))) {
                    throw new Server.Refusal("4204", "电子卡密码错误");
                }
                debit(card, order);
                way = "电子卡支付";
                with = card.getString("brandName");
            } else if ("6".equals(type)) {
                card = authorised(mobile, request.optString("cardNo"), request.optString("mobile"));
                if (card == null) {
                    throw new Server.Refusal("4205", "该银行卡未授权快捷支付或预留手机号不符");
                }
                with = label(card);
            } else if ("7".equals(type)) {
                card = ECards.card(request.optString("advanceCardNo"));
                if (card == null || !card.has("cardNo") || !card.getString("pwd").equals(
                        Accounts.hash(Accounts.decrypt(request.optString("advancePwd"), key)))) {
                    throw new Server.Refusal("3101", "卡号或密码错误");
                }
                String bankCode = card.getString("bankCode");
                if (!accepts(card, order.getString("merchId")) || !request.optString("bankCode", bankCode).equals(bankCode)) {
                    throw new Server.Refusal("4206", "该卡不能在此商户使用");
                }
                debit(card, order);
                way = "预付卡支付";
                with = card.getString("organName");
            } else if (type.isEmpty()) {
                throw new Server.Refusal("4103", "不支持的支付方式");
            } else {
                with = label(card);
            }
            if (type.matches("[123]")) {
                Accounts.checkCode(smsMobile(order), code, true);
            }
            return paid(order, way, with);
        });
        // QuickPay: the card chosen, the code sent to its mobile and the pay password (plain).
        Server.register("quickPay", (request, call) -> {
            JSONObject order = unpaid(request, call), card = Cards.card(call, request.optString("cardId"));
            payPwd(Accounts.user(call), request.optString("pwd"));
            Accounts.checkCode(card.getString("mobile"), request.optString("code"), true);
            return paid(order, WAYS[1], label(card));
        });
        // AuthenticPay: the card, the code sent to its mobile, and a credit card's expiry and CVV2; the
        // card is then authorised for quick pay (type 6).
        Server.register("authPay", (request, call) -> {
            JSONObject order = unpaid(request, call), card = Cards.card(call, request.optString("cardId"));
            if (card.getInt("cardTag") == 2 && !(request.optString("expiredMon").equals(card.getString("expiredMon"))
                    && request.optString("expiredYear").equals(card.getString("expiredYear"))
                    && Accounts.hash(request.optString("cvv2")).equals(card.getString("cvv2")))) {
                throw new Server.Refusal("4208", "信用卡有效期或CVV2有误");
            }
            Accounts.checkCode(card.getString("mobile"), request.optString("code"), true);
            auths(order.getString("mobile")).put(card.getString("cardId"), true);
            return paid(order, WAYS[2], label(card));
        });
        // The user's card authorised for quick pay (masked number and mobile), or nothing.
        Server.register("authInfo", (request, call) -> {
            String mobile = Accounts.user(call).getString("mobile");
            JSONObject card = authorised(mobile, null, null);
            return card == null ? new JSONObject() : new JSONObject().put("cardNo", Cards.view(card).getString("cardNo"))
                    .put("mobile", card.getString("mobile"));
        });
        Server.register("deleteAuth", (request, call) -> {
            String mobile = Accounts.user(call).getString("mobile");
            JSONObject card = authorised(mobile, request.optString("cardNo"), request.optString("mobile"));
            if (card == null) {
                throw new Server.Refusal("4209", "未找到该银行卡的快捷支付授权");
            }
            auths(mobile).remove(card.getString("cardId"));
            return new JSONObject();
        });
        // The prepaid cards' issuers {organName, bankCode} that the merchant accepts.
        Server.register("advanceOrgans", (request, call) -> {
            JSONArray cards = Server.state.getJSONObject("ecards").getJSONArray("advanceCards"), list = new JSONArray();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i);
                if (accepts(card, request.optString("merchId")) && !list.toString().contains(card.getString("bankCode"))) {
                    list.put(new JSONObject().put("organName", card.getString("organName")).put("bankCode", card.getString("bankCode")));
                }
            }
            return new JSONObject().put("list", list);
        });
        // The plug-in's answer {order, result "0"} to the tn it was given.
        Server.register("unionPayResult", (request, call) -> {
            JSONObject order = unpaid(request, call);
            if (!order.has("tn") || !"0".equals(request.optString("result"))) {
                throw new Server.Refusal("4210", "银联支付未完成");
            }
            return paid(order, WAYS[3], "银联交易号" + order.getString("tn"));
        });
        // The pay assist plug-in paid the link's order (the link's parameters, as createOrder).
        Server.register("assistPaid", (request, call) -> {
            String mobile = Accounts.user(call).getString("mobile"), merchId = request.optString("merchId");
            JSONObject order = create(mobile, merchId, merchant(merchId).getString("merchName"), request.optString("subject"),
                    cents(request.optString("amount")), "", new JSONArray());
            return paid(order, "通联支付插件", "通联支付插件");
        });
    }

    /** Makes an unpaid order of the user of the mobile: cents to the merchant for the subject, with more pay-info lines. */
    static JSONObject create(String mobile, String merchId, String merchName, String subject, int cents, String payInfoType,
            JSONArray lines) throws JSONException, Server.Refusal {
        if (cents <= 0) {
            throw new Server.Refusal("4102", "订单金额有误");
        }
        JSONObject payments = Server.state.getJSONObject("payments");
        payments.put("lastId", payments.getInt("lastId") + 1);
        String id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", payments.getInt("lastId"));
        JSONObject order = new JSONObject().put("orderId", id).put("mobile", mobile).put("merchId", merchId)
                .put("merchName", merchName).put("subject", subject).put("amount", cents).put("lines", lines).put("status", "0");
        table("orders").put(id, input(order, payInfoType, ""));
        return order;
    }

    /** What the app is told of an order: its pay data (as PayInfo's setData) and its result text. */
    static JSONObject view(JSONObject order) throws JSONException {
        String type = order.getString("payInfoType"), status = order.getString("status"), account = order.optString("account");
        JSONArray info = new JSONArray().put("title|" + order.getString("subject")).put("商户名称|" + order.getString("merchName"))
                .put("订单号|" + order.getString("orderId")).put("订单金额|" + ECards.yuan(order.getInt("amount")) + "元");
        for (int i = 0; i < order.getJSONArray("lines").length(); i++) {
            info.put(order.getJSONArray("lines").getString(i));
        }
        if ("1".equals(status)) {
            info.put("支付方式|" + order.getString("payWay")).put("付款账户|" + order.getString("paidWith"))
                    .put("支付时间|" + order.getString("payTime"));
        }
        info.put("description|" + ("0".equals(status) ? "请核对订单信息后支付" : RESULTS[Integer.parseInt(status)]));
        JSONObject merchant = table("merchants").optJSONObject(order.getString("merchId"));
        String ways = merchant == null ? "123" : merchant.getString("ways");
        JSONArray payList = new JSONArray();
        for (char way : ways.toCharArray()) {
            payList.put(new JSONObject().put("label", WAYS[way - '0']).put("type", String.valueOf(way)));
        }
        JSONObject card = Cards.cards(order.getString("mobile")).optJSONObject(account);
        return new JSONObject().put("order", order.getString("orderId")).put("status", status)
                .put("result", RESULTS[Integer.parseInt(status)]).put("payInfo", info).put("payInfoType", type)
                .put("merchId", order.getString("merchId")).put("mobile", smsMobile(order)).put("tf_mobile", "")
                .put("accountNo", card != null ? Cards.view(card).getString("cardNo") : account).put("payList", payList);
    }

    /** GET /sim/gettn?order=<id>: a new UnionPay tn for the unpaid order (plain text), or 404. */
    static void tn(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery(), tn = null;
        synchronized (Server.class) {
            try {
                JSONObject order = query == null ? null : table("orders").optJSONObject(query.replaceFirst("^order=", ""));
                if (order != null && "0".equals(order.getString("status"))) {
                    tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%07d", RANDOM.nextInt(10000000));
                    order.put("tn", tn);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        byte[] bytes = tn == null ? new byte[0] : tn.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(tn == null ? 404 : 200, tn == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The order made last (the live record), for tests. */
    public static JSONObject last() {
        try {
            String last = "";
            for (Iterator<String> ids = table("orders").keys(); ids.hasNext(); ) {
                String id = ids.next();
                last = id.compareTo(last) > 0 ? id : last;
            }
            return table("orders").optJSONObject(last);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the pay input type of the order and the account it pays from, or refuses. */
    private static JSONObject input(JSONObject order, String type, String account) throws JSONException, Server.Refusal {
        if (!type.matches("[0-7]?")) {
            throw new Server.Refusal("4103", "不支持的支付方式");
        }
        if ("5".equals(type) && order.getInt("amount") > 10000) {
            throw new Server.Refusal("4106", "超过免密支付限额");
        }
        if ("4".equals(type)) {
            for (JSONObject ecard : ecards(order)) {
                if (account.isEmpty() || account.equals(ecard.getString("customId"))) {
                    return order.put("payInfoType", type).put("account", ecard.getString("customId"));
                }
            }
            throw new Server.Refusal("4105", "您没有可在该商户使用的电子卡");
        }
        if (type.matches("[01235]")) {
            Iterator<String> ids = Cards.cards(order.getString("mobile")).keys();
            if (!ids.hasNext()) {
                throw new Server.Refusal("4104", "请先添加银行卡");
            }
            account = ids.next();
        }
        return order.put("payInfoType", type).put("account", account);
    }

    private static JSONObject paid(JSONObject order, String way, String with) throws JSONException {
        order.put("status", "1").put("payWay", way).put("paidWith", with)
                .put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return view(order);
    }

    /** Takes the order's amount from the balance of the e-card or prepaid card, with a record, or refuses. */
    private static void debit(JSONObject card, JSONObject order) throws JSONException, Server.Refusal {
        int cents = order.getInt("amount");
        if (card.getInt("balance") < cents) {
            throw new Server.Refusal("4207", "余额不足");
        }
        card.put("balance", card.getInt("balance") - cents).getJSONArray("records").put(new JSONObject()
                .put("transTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("amount", -cents));
    }

    /** Whether the prepaid card may be used at the merchant. */
    private static boolean accepts(JSONObject prepaid, String merchId) throws JSONException {
        JSONArray ids = prepaid.getJSONArray("merchIds");
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getString(i).equals(merchId)) {
                return true;
            }
        }
        return false;
    }

    private static void payPwd(JSONObject user, String pwd) throws Server.Refusal {
        if (!user.has("payPwd")) {
            throw new Server.Refusal("4201", "请先设置支付密码");
        }
        if (!user.optString("payPwd").equals(Accounts.hash(pwd))) {
            throw new Server.Refusal("4202", "支付密码错误");
        }
    }

    /** The mobile the SMS code of the order's pay input goes to: the user's (type 1) or the card's (2, 3). */
    private static String smsMobile(JSONObject order) throws JSONException {
        JSONObject card = Cards.cards(order.getString("mobile")).optJSONObject(order.optString("account"));
        String type = order.getString("payInfoType");
        return "1".equals(type) ? order.getString("mobile") : type.matches("[23]") && card != null ? card.getString("mobile") : "";
    }

    /** The user's card authorised for quick pay with the number (full or masked) and mobile; any one when cardNo is null. */
    private static JSONObject authorised(String mobile, String cardNo, String cardMobile) throws JSONException {
        for (Iterator<String> ids = auths(mobile).keys(); ids.hasNext(); ) {
            JSONObject card = Cards.cards(mobile).optJSONObject(ids.next());
            if (card != null && (cardNo == null || (cardNo.equals(card.getString("cardNo"))
                    || cardNo.equals(Cards.view(card).getString("cardNo"))) && cardMobile.equals(card.getString("mobile")))) {
                return card;
            }
        }
        return null;
    }

    private static JSONObject auths(String mobile) throws JSONException {
        if (!table("auths").has(mobile)) {
            table("auths").put(mobile, new JSONObject());
        }
        return table("auths").getJSONObject(mobile);
    }

    /** The user's e-cards of stored value at the order's merchant. */
    private static List<JSONObject> ecards(JSONObject order) throws JSONException {
        JSONArray cards = Server.state.getJSONObject("ecards").getJSONArray("cards");
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getString("mobile").equals(order.getString("mobile")) && "1".equals(card.getString("prdtType"))
                    && card.getString("merchId").equals(order.getString("merchId"))) {
                mine.add(card);
            }
        }
        return mine;
    }

    /** A bank card as the pay pages name it: bank, kind and last four digits. */
    private static String label(JSONObject card) throws JSONException {
        String no = card.getString("cardNo");
        return card.getString("bankName") + ("00".equals(card.getString("cardType")) ? "信用卡" : "储蓄卡") + " 尾号"
                + no.substring(no.length() - 4);
    }

    private static JSONObject merchant(String merchId) throws JSONException, Server.Refusal {
        JSONObject merchant = table("merchants").optJSONObject(merchId);
        if (merchant == null) {
            throw new Server.Refusal("4101", "商户不存在");
        }
        return merchant;
    }

    /** Yuan ("18.00") in cents, or a refusal. */
    private static int cents(String yuan) throws Server.Refusal {
        if (!yuan.matches("\\d{1,7}(\\.\\d{1,2})?")) {
            throw new Server.Refusal("4102", "订单金额有误");
        }
        return new BigDecimal(yuan).movePointRight(2).intValue();
    }

    private static JSONObject table(String name) throws JSONException {
        return Server.state.getJSONObject("payments").getJSONObject(name);
    }

    private static JSONObject unpaid(JSONObject request, Server.Call call) throws JSONException, Server.Refusal {
        JSONObject order = order(request, call);
        if (!"0".equals(order.getString("status"))) {
            throw new Server.Refusal("4302", "订单已支付或已取消");
        }
        return order;
    }

    /** The call user's order of the request, or a refusal. */
    private static JSONObject order(JSONObject request, Server.Call call) throws JSONException, Server.Refusal {
        JSONObject order = table("orders").optJSONObject(request.optString("order"));
        if (order == null || !order.getString("mobile").equals(Accounts.user(call).getString("mobile"))) {
            throw new Server.Refusal("4301", "订单不存在");
        }
        return order;
    }
}
