package host;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server stand-in's operations on e-cards and prepaid ("advance") cards. Its state is
 * Server.state.ecards, seeded from stubs/server-data.json:
 * merchants (merchId → {merchName, merchType, desc, address?, phone?, addrX, addrY});
 * cards, the e-cards, each of the user of its mobile: {customId, mobile, openBrh, brandId, brandName,
 * merchId, prdtType ("1": balance in cents, "3": balance in uses), balance, expiredDate, pwd, records};
 * advanceCards: {cardNo, pwd, organName, bankCode, merchIds, balance (cents), expiredDate, records}.
 * Passwords are kept as Accounts.hash(plain). A record is {transTime "yyyy-MM-dd HH:mm:ss", amount}
 * (cents or uses; spent < 0); a seed record gives daysAgo and time instead, dated when first read.
 */
public final class ECards {

    private static final int PAGE = 5;

    static void register() {
        Server.register("ecardList", (request, call) -> {
            String mobile = Accounts.user(call).getString("mobile");
            JSONArray cards = table("cards"), mine = new JSONArray();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i), merchant = merchant(card);
                if (mobile.equals(card.getString("mobile"))) {
                    mine.put(new JSONObject(card, new String[] {"customId", "openBrh", "brandId", "brandName"})
                            .put("merchName", merchant.getString("merchName")).put("merchType", merchant.getString("merchType")));
                }
            }
            return page(mine, request);
        });
        Server.register("ecardDetail", (request, call) -> {
            JSONObject card = ecard(request.optString("customId"), request, call);
            return new JSONObject(card, new String[] {"customId", "openBrh", "brandId", "brandName", "prdtType", "expiredDate"})
                    .put("availBalance", card.getString("balance")).put("merchInfo", merchant(card));
        });
        Server.register("ecardRecords", (request, call) -> {
            JSONObject card = ecard(request.optString("custId"), request, call);
            String begin = request.optString("beginDate"), end = request.optString("endDate");
            JSONArray rows = new JSONArray();
            for (JSONObject record : records(card)) {
                String day = record.getString("transTime").substring(0, 10).replace("-", "");
                int amount = record.getInt("amount");
                if (day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                    rows.put(new JSONObject().put("transTime", record.getString("transTime"))
                            .put("ConsType", amount < 0 ? "消费" : "充值").put("prdtType", card.getString("brandName"))
                            .put("transNum", "3".equals(card.getString("prdtType")) ? Math.abs(amount) + "次" : yuan(Math.abs(amount)) + "元"));
                }
            }
            return page(rows, request);
        });
        Server.register("changeECardPwd", (request, call) -> {
            JSONObject card = ecard(request.optString("custId"), request, call);
            if (!card.getString("pwd").equals(Accounts.hash(request.optString("oldPwd")))) {
                throw new Server.Refusal("3002", "原密码错误");
            }
            return setPwd(card, request.optString("pwd"));
        });
        Server.register("resetECardPwd", (request, call) -> {
            JSONObject card = ecard(request.optString("custId"), request, call);
            String mobile = card.getString("mobile"), code = request.optString("code");
            Accounts.checkCode(mobile, code, false);
            setPwd(card, request.optString("pwd"));
            Accounts.checkCode(mobile, code, true);
            return new JSONObject();
        });
        Server.register("advanceCardInfo", (request, call) -> {
            JSONObject card = advanceCard(request);
            String[] rows = {"卡号", card.getString("cardNo"), "发卡机构", card.getString("organName"),
                    "可用余额", yuan(card.getInt("balance")) + "元", "有效期至", card.getString("expiredDate")};
            JSONArray info = new JSONArray();
            for (int i = 0; i < rows.length; i += 2) {
                info.put(new JSONObject().put("infoKey", rows[i]).put("infoValue", rows[i + 1]));
            }
            return new JSONObject().put("cardInfo", info);
        });
        Server.register("advanceCardRecords", (request, call) -> {
            JSONObject card = advanceCard(request);
            int balance = card.getInt("balance");
            JSONArray rows = new JSONArray();
            for (JSONObject record : records(card)) {
                String time = record.getString("transTime");
                rows.put(new JSONObject().put("txnDt", time.substring(0, 10)).put("txnTime", time.substring(11))
                        .put("txnAt", yuan(record.getInt("amount"))).put("availAt", yuan(balance)));
                balance -= record.getInt("amount");
            }
            return page(rows, request);
        });
    }

    /** The e-card or prepaid card of that customId or cardNo (the live record), or null. */
    public static JSONObject card(String id) throws JSONException {
        for (String name : new String[] {"cards", "advanceCards"}) {
            JSONArray cards = table(name);
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i);
                if (id.equals(card.optString("customId", card.optString("cardNo")))) {
                    return card;
                }
            }
        }
        return null;
    }

    /** The session user's e-card of the request's customId, openBrh and brandId, or a refusal. */
    private static JSONObject ecard(String customId, JSONObject request, Server.Call call) throws JSONException, Server.Refusal {
        String mobile = Accounts.user(call).getString("mobile");
        JSONObject card = card(customId);
        if (card == null || !card.has("customId") || !mobile.equals(card.getString("mobile"))
                || !card.getString("openBrh").equals(request.optString("openBrh"))
                || !card.getString("brandId").equals(request.optString("brandId"))) {
            throw new Server.Refusal("3001", "未找到该电子卡");
        }
        return card;
    }

    /** The prepaid card of the request's cardNo whose password is the request's pwd (made with ciperKey), or a refusal. */
    private static JSONObject advanceCard(JSONObject request) throws JSONException, Server.Refusal {
        JSONObject card = card(request.optString("cardNo"));
        if (card == null || !card.has("cardNo") || !card.getString("pwd").equals(
                Accounts.hash(Accounts.decrypt(request.optString("pwd"), request.optString("ciperKey"))))) {
            throw new Server.Refusal("3101", "卡号或密码错误");
        }
        return card;
    }

    private static JSONObject setPwd(JSONObject card, String pwd) throws JSONException, Server.Refusal {
        if (!pwd.matches("\\d{6}")) {
            throw new Server.Refusal("3003", "卡密码应为6位数字");
        }
        card.put("pwd", Accounts.hash(pwd));
        return new JSONObject();
    }

    private static JSONObject merchant(JSONObject card) throws JSONException {
        return Server.state.getJSONObject("ecards").getJSONObject("merchants").getJSONObject(card.getString("merchId"));
    }

    /** The card's records, newest first; seed records get their date here. */
    private static List<JSONObject> records(JSONObject card) throws JSONException {
        JSONArray stored = card.getJSONArray("records");
        List<JSONObject> records = new ArrayList<JSONObject>();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject record = stored.getJSONObject(i);
            if (record.has("daysAgo")) {
                Date day = new Date(System.currentTimeMillis() - record.getLong("daysAgo") * 86400000L);
                record.put("transTime", new SimpleDateFormat("yyyy-MM-dd ").format(day) + record.remove("time"));
                record.remove("daysAgo");
            }
            records.add(record);
        }
        records.sort((a, b) -> b.optString("transTime").compareTo(a.optString("transTime")));
        return records;
    }

    /** The request's page (from 1) of the rows: {list, hasMore}. */
    private static JSONObject page(JSONArray rows, JSONObject request) throws JSONException {
        int from = (Math.max(1, request.optInt("page", 1)) - 1) * PAGE;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(rows.length(), from + PAGE); i++) {
            list.put(rows.get(i));
        }
        return new JSONObject().put("list", list).put("hasMore", rows.length() > from + PAGE);
    }

    /** Cents in yuan: -1234 is "-12.34". */
    static String yuan(int cents) {
        return (cents < 0 ? "-" : "") + Math.abs(cents) / 100 + "." + String.format("%02d", Math.abs(cents) % 100);
    }

    private static JSONArray table(String name) throws JSONException {
        return Server.state.getJSONObject("ecards").getJSONArray(name);
    }
}
