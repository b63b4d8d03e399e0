package host;

import java.math.BigDecimal;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server stand-in's operations on utility bills and mobile top-up. Its state is Server.state.bills:
 * provinces [{id, name, cities [{id, name}]}]; companies [{code, name, fee (the page's: Water, Elec, Gas,
 * TV, Tele, MobileLocal), cityId, price (cents a unit), unit, types [typeCode]}]; types (typeCode →
 * {name: what the customer number is, billDate?, billPay?, billZip?: the captions of the fields the
 * type asks for, notice?}); customers [{businessCode, customID, name, zip?, usage (period → units),
 * orders (period → the orderId of its bill)}]: a period is due until the order of its bill is paid;
 * a type with billPay pays the amount entered instead; topUp {amounts (yuan), rate (per mille paid)}.
 */
final class Bills {

    static void register() {
        // The provinces and the cities of the one of provinceId (else the first), the city of cityId selected.
        Server.register("feeRegions", (request, call) -> {
            JSONArray provinces = table().getJSONArray("provinces");
            int province = index(provinces, request.optString("provinceId"));
            JSONArray cities = provinces.getJSONObject(province).getJSONArray("cities");
            return new JSONObject().put("provinces", list(provinces)).put("province", province).put("cities", list(cities))
                    .put("city", index(cities, request.optString("cityId")));
        });
        Server.register("feeCompanies", (request, call) -> {
            JSONArray companies = table().getJSONArray("companies"), found = new JSONArray();
            for (int i = 0; i < companies.length(); i++) {
                JSONObject company = companies.getJSONObject(i);
                if (company.getString("fee").equals(request.optString("fee")) && company.getString("cityId").equals(request.optString("cityId"))) {
                    found.put(new JSONObject().put("id", company.getString("code")).put("name", company.getString("name")));
                }
            }
            return list(found);
        });
        Server.register("feeTypes", (request, call) -> {
            JSONObject company = company(request.optString("businessCode"));
            JSONArray codes = company == null ? new JSONArray() : company.getJSONArray("types"), types = new JSONArray();
            for (int i = 0; i < codes.length(); i++) {
                types.put(new JSONObject().put("id", codes.getString(i)).put("name", type(codes.getString(i)).getString("name")));
            }
            return list(types);
        });
        // The captions of the type's fields ("" hides one) and its notice.
        Server.register("feeFields", (request, call) -> {
            JSONObject type = table().getJSONObject("types").optJSONObject(request.optString("typeCode"));
            JSONObject fields = new JSONObject().put("customer", type == null ? "" : type.getString("name"));
            for (String field : new String[] {"billDate", "billPay", "billZip"}) {
                fields.put(field, type == null ? "" : type.optString(field));
            }
            return fields.put("notice", type == null ? "本地暂未开通该项缴费" : type.optString("notice"));
        });
        Server.register("billQuery", (request, call) -> {
            JSONObject bill = bill(request);
            return new JSONObject().put("billInfo", bill.get("billInfo")).put("transAmount", bill.get("transAmount"))
                    .put("amount", ECards.yuan(bill.getInt("cents")));
        });
        // The bill's order (the amount entered on BillConfirm where the type lets it be changed): paid with
        // a prepaid card (AdvancePay) or on the pay method pages.
        Server.register("billOrder", (request, call) -> {
            String mobile = Accounts.user(call).getString("mobile");
            JSONObject bill = bill(request), company = bill.getJSONObject("company"), customer = bill.getJSONObject("customer");
            JSONArray lines = new JSONArray(), info = bill.getJSONArray("billInfo"), periods = bill.getJSONArray("periods");
            for (int i = 1; i < info.length() - 1; i++) {
                lines.put(info.getString(i).replace(':', '|'));
            }
            JSONObject order = Payments.create(mobile, company.getString("code"), company.getString("name"), company.getString("name") + "缴费",
                    "true".equals(bill.getString("transAmount")) ? cents(request.optString("transAmount")) : bill.getInt("cents"),
                    "AdvancePay".equals(request.optString("payType")) ? "7" : "", lines);
            for (int i = 0; i < periods.length(); i++) {
                customer.getJSONObject("orders").put(periods.getString(i), order.getString("orderId"));
            }
            return Payments.view(order);
        });
        Server.register("topUpAmounts", (request, call) -> {
            JSONArray amounts = table().getJSONObject("topUp").getJSONArray("amounts"), labels = new JSONArray();
            for (int i = 0; i < amounts.length(); i++) {
                labels.put(amounts.getInt(i) + "元");
            }
            return new JSONObject().put("amounts", labels);
        });
        // The top-up of the mobile by the amount chosen, at the rate: its order, paid on the pay method pages.
        Server.register("topUp", (request, call) -> {
            String user = Accounts.user(call).getString("mobile"), mobile = request.optString("mobile"), money = request.optString("money");
            JSONObject topUp = table().getJSONObject("topUp");
            JSONArray amounts = topUp.getJSONArray("amounts");
            int yuan = 0;
            for (int i = 0; i < amounts.length(); i++) {
                yuan = money.equals(amounts.getInt(i) + "元") ? amounts.getInt(i) : yuan;
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new Server.Refusal("9201", "请输入正确的手机号码");
            }
            if (yuan == 0) {
                throw new Server.Refusal("9202", "请选择充值金额");
            }
            int cents = yuan * topUp.getInt("rate") / 10;
            return Payments.view(Payments.create(user, "TOPUP", "手机充值", "手机充值" + money, cents, "",
                    new JSONArray().put("充值号码|" + mobile).put("充值面额|" + money)));
        });
    }

    /**
     * The bill of the request {businessCode, typeCode, customID, billDate?, billPay?, billZip?}: {billInfo
     * ["label:value"], transAmount, cents, periods, company, customer}, or a refusal.
     */
    private static JSONObject bill(JSONObject request) throws JSONException, Server.Refusal {
        JSONObject company = company(request.optString("businessCode"));
        String typeCode = request.optString("typeCode"), id = request.optString("customID");
        if (company == null || !company.getJSONArray("types").toString().contains("\"" + typeCode + "\"")) {
            throw new Server.Refusal("9101", "请选择缴费单位和缴费类型");
        }
        JSONObject type = type(typeCode), customer = null;
        if (id.isEmpty()) {
            throw new Server.Refusal("9102", "请输入" + type.getString("name"));
        }
        JSONArray customers = table().getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (c.getString("businessCode").equals(company.getString("code")) && c.getString("customID").equals(id)) {
                customer = c;
            }
        }
        if (customer == null) {
            throw new Server.Refusal("9103", type.getString("name") + "不存在，请核对");
        }
        if (type.has("billZip") && !request.optString("billZip").equals(customer.optString("zip"))) {
            throw new Server.Refusal("9104", "邮编与用户信息不符");
        }
        JSONArray info = new JSONArray().put("缴费单位:" + company.getString("name")).put(type.getString("name") + ":" + id)
                .put("户名:" + customer.getString("name")), periods = new JSONArray();
        int cents = 0, units = 0;
        if (type.has("billPay")) {
            cents = cents(request.optString("billPay"));
        } else {
            String date = type.has("billDate") ? request.optString("billDate") : null;
            if (date != null && !customer.getJSONObject("usage").has(date)) {
                throw new Server.Refusal("9105", "该账期没有账单");
            }
            for (Iterator<String> it = customer.getJSONObject("usage").keys(); it.hasNext(); ) {
                String period = it.next();
                JSONObject order = Server.state.getJSONObject("payments").getJSONObject("orders")
                        .optJSONObject(customer.getJSONObject("orders").optString(period));
                if ((date == null || date.equals(period)) && (order == null || !"1".equals(order.getString("status")))) {
                    periods.put(period);
                    units += customer.getJSONObject("usage").getInt(period);
                }
            }
            if (periods.length() == 0) {
                throw new Server.Refusal("9106", "该用户暂无欠费");
            }
            cents = units * company.getInt("price");
            info.put("账期:" + periods.join(",").replace("\"", "")).put("用量:" + units + company.getString("unit"));
        }
        return new JSONObject().put("billInfo", info.put("应缴金额:" + ECards.yuan(cents) + "元")).put("cents", cents)
                .put("transAmount", String.valueOf(type.has("billPay"))).put("periods", periods).put("company", company)
                .put("customer", customer);
    }

    /** {labels, ids} of the rows {id, name}. */
    private static JSONObject list(JSONArray rows) throws JSONException {
        JSONArray labels = new JSONArray(), ids = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            labels.put(rows.getJSONObject(i).getString("name"));
            ids.put(rows.getJSONObject(i).getString("id"));
        }
        return new JSONObject().put("labels", labels).put("ids", ids);
    }

    /** The position of the row of that id, else 0. */
    private static int index(JSONArray rows, String id) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(id)) {
                return i;
            }
        }
        return 0;
    }

    private static JSONObject company(String code) throws JSONException {
        JSONArray companies = table().getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            if (companies.getJSONObject(i).getString("code").equals(code)) {
                return companies.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject type(String code) throws JSONException {
        return table().getJSONObject("types").getJSONObject(code);
    }

    /** Yuan ("12.50") in cents, or a refusal. */
    private static int cents(String yuan) throws Server.Refusal {
        if (!yuan.matches("\\d{1,6}(\\.\\d{1,2})?") || new BigDecimal(yuan).signum() == 0) {
            throw new Server.Refusal("9107", "请输入正确的缴费金额");
        }
        return new BigDecimal(yuan).movePointRight(2).intValue();
    }

    private static JSONObject table() throws JSONException {
        return Server.state.getJSONObject("bills");
    }
}
