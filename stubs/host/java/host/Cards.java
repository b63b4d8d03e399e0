package host;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server stand-in's operations on bank cards. Its state is Server.state.cards: bins (the first
 * six digits of a card number → {bankCode, bankName, cardType "01" debit | "00" credit}, seeded),
 * owned (mobile → cardId → card, in the order bound) and lastId. A card is {cardId, cardNo (full),
 * bankCode, bankName, cardType, cardTag (1 debit, 2 credit), name, idType, id, mobile, expiredMon,
 * expiredYear, cvv2 (of a credit card: Accounts.hash of it)}; the app gets view(card).
 */
public final class Cards {

    static void register() {
        Server.register("cardBin", (request, call) -> {
            Accounts.user(call);
            return bin(request.optString("cardNo"));
        });
        // The bind SMS code, sent to the card's reserved mobile once the card may be bound.
        Server.register("bindCardCode", (request, call) -> {
            String mobile = request.optString("mobile");
            unbound(call, request.optString("cardNo"));
            if (!mobile.matches("1\\d{10}")) {
                throw new Server.Refusal("2002", "请输入正确的手机号");
            }
            Accounts.sendCode(mobile);
            return new JSONObject().put("mobile", mobile);
        });
        Server.register("bindCard", (request, call) -> {
            String cardNo = request.optString("cardNo");
            JSONObject card = unbound(call, cardNo);
            Accounts.checkCode(request.optString("mobile"), request.optString("code"), true);
            JSONObject state = Server.state.getJSONObject("cards");
            state.put("lastId", state.getInt("lastId") + 1);
            card.put("cardId", String.valueOf(state.getInt("lastId"))).put("cardNo", cardNo);
            for (String key : new String[] {"name", "idType", "id", "mobile", "expiredMon", "expiredYear"}) {
                card.put(key, request.optString(key));
            }
            card.put("cvv2", card.getInt("cardTag") == 2 ? Accounts.hash(request.optString("cvv2")) : "");
            cards(Accounts.user(call).getString("mobile")).put(card.getString("cardId"), card);
            return view(card);
        });
        Server.register("cardList", (request, call) -> {
            JSONObject cards = cards(Accounts.user(call).getString("mobile"));
            JSONArray list = new JSONArray();
            for (Iterator<String> ids = cards.keys(); ids.hasNext(); ) {
                list.put(view(cards.getJSONObject(ids.next())));
            }
            return new JSONObject().put("list", list);
        });
        Server.register("deleteCard", (request, call) -> {
            cards(Accounts.user(call).getString("mobile")).remove(card(call, request.optString("cardId")).getString("cardId"));
            return new JSONObject();
        });
    }

    /** The cards of the user of the mobile (the live map cardId → card), made empty at the first use. */
    public static JSONObject cards(String mobile) {
        try {
            JSONObject owned = Server.state.getJSONObject("cards").getJSONObject("owned");
            if (!owned.has(mobile)) {
                owned.put(mobile, new JSONObject());
            }
            return owned.getJSONObject(mobile);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session user's card of the id, or a refusal. */
    static JSONObject card(Server.Call call, String cardId) throws JSONException, Server.Refusal {
        JSONObject card = cards(Accounts.user(call).getString("mobile")).optJSONObject(cardId);
        if (card == null) {
            throw new Server.Refusal("3003", "该银行卡不存在");
        }
        return card;
    }

    /** What the app is told of a card: its number masked, no holder details. */
    static JSONObject view(JSONObject card) throws JSONException {
        String no = card.getString("cardNo");
        return new JSONObject().put("cardId", card.getString("cardId"))
                .put("cardNo", no.substring(0, 6) + "******" + no.substring(no.length() - 4))
                .put("maskCardNo", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4))
                .put("bankCode", card.getString("bankCode")).put("bankName", card.getString("bankName"))
                .put("cardType", card.getString("cardType")).put("cardTag", card.getInt("cardTag"))
                .put("mobile", card.getString("mobile"));
    }

    /** {bankCode, bankName, cardType, cardTag} of the card number's BIN, or a refusal. */
    private static JSONObject bin(String cardNo) throws JSONException, Server.Refusal {
        JSONObject bin = cardNo.matches("\\d{16,19}")
                ? Server.state.getJSONObject("cards").getJSONObject("bins").optJSONObject(cardNo.substring(0, 6)) : null;
        if (bin == null) {
            throw new Server.Refusal("3001", "暂不支持该银行卡，请核对卡号");
        }
        return new JSONObject(bin.toString()).put("cardTag", "00".equals(bin.getString("cardType")) ? 2 : 1);
    }

    /** The BIN details of a card number the session's user has not bound yet, or a refusal. */
    private static JSONObject unbound(Server.Call call, String cardNo) throws JSONException, Server.Refusal {
        JSONObject cards = cards(Accounts.user(call).getString("mobile"));
        for (Iterator<String> ids = cards.keys(); ids.hasNext(); ) {
            if (cards.getJSONObject(ids.next()).getString("cardNo").equals(cardNo)) {
                throw new Server.Refusal("3002", "该银行卡已添加");
            }
        }
        return bin(cardNo);
    }
}
