// Fee: the public utility bill pages (Waterbill, Elecbill, Gasbill, TVbill, Broadbandbill, MobileLocalbill).
// A page asks for its regions as it opens (Fee.onShow); the script then fills the city's companies, the
// company's bill types and the type's fields, each list's labels ("data") before its ids ("value").
var Fee = window.Fee || {};

// The fee of each page; its region default is stored under "Fee" + fee (AppStarter).
Fee.fees = { Waterbill: "Water", Elecbill: "Elec", Gasbill: "Gas", TVbill: "TV", Broadbandbill: "Tele", MobileLocalbill: "MobileLocal" };
Fee.page = null;
Fee.bill = null;

Fee.set = function (name, list) {
    Scene.set([Scene.item(name, "data", list.labels), Scene.item(name, "value", list.ids)], Fee.page);
};

Fee.onShow = function (d) {
    Fee.page = d.page;
    Platform.readLocal("Fee" + Fee.fees[d.page], function (region) {
        Fee.regions(region.provinceId, region.cityId);
    });
};

// The provinces, the province's cities (that of cityId selected, else the first), then its companies.
Fee.regions = function (provinceId, cityId) {
    Net.call("feeRegions", { provinceId: provinceId, cityId: cityId }, function (r) {
        Fee.set("tf_province", r.provinces);
        Fee.set("tf_city", r.cities);
        Scene.set([Scene.item("tf_province", "selected", r.province), Scene.item("tf_city", "selected", r.city)], Fee.page);
        Fee.getBusiness({ cityId: r.cities.ids[r.city] });
    });
};

Fee.getBusiness = function (d) {
    Net.call("feeCompanies", { fee: Fee.fees[Fee.page], cityId: d.cityId }, function (r) {
        Fee.set("tf_company", r);
        Fee.getType({ businessCode: r.ids[0] });
    });
};

Fee.getType = function (d) {
    Net.call("feeTypes", { businessCode: d.businessCode }, function (r) {
        Fee.set("tf_type", r);
        Fee.getFields({ typeCode: r.ids[0] });
    });
};

// The type's fields: a caption shows the field, "" hides it.
Fee.getFields = function (d) {
    Net.call("feeFields", { typeCode: d.typeCode }, function (r) {
        Scene.set([Scene.item("tf_customer", "columnName", r.customer), Scene.item("cell_billDate", "columnName", r.billDate),
            Scene.item("cell_billPay", "columnName", r.billPay), Scene.item("cell_billZip", "columnName", r.billZip),
            Scene.item("lb_notice", "text", r.notice)], Fee.page);
    });
};

Fee.onProvice = function (d) {
    Scene.show("FeeCity", { labelList: d.labelList, valueList: d.valueList });
};

// A province chosen on FeeCity: back on the bill page, its cities.
Fee.onSearchResult = function (d) {
    Scene.back();
    Fee.regions(d.id);
};

// The bill of the customer, to confirm; its order is made on BillConfirm's buttons (Fee.onPay).
Fee.onConfirm = function (d) {
    Net.call("billQuery", d, function (r) {
        Fee.bill = d;
        Scene.show("BillConfirm", { billInfo: r.billInfo, nextFunc: "Fee.onPay", transAmount: r.transAmount, amount: r.amount }, "账单确认");
    }, null, true);
};

// BillConfirm's nextFunc: {transAmount (none when the amount is fixed), payType "AdvancePay" | "BankPay"}.
Fee.onPay = function (d) {
    var order = {}, k;
    for (k in Fee.bill) {
        order[k] = Fee.bill[k];
    }
    order.transAmount = d.transAmount;
    order.payType = d.payType;
    Member.ensure(function () {
        Net.call("billOrder", order, Pay.show, null, true);
    });
};

// R.string.text_goback: the user left the bill page.
Fee.onGoBack = function () {
    Fee.page = null;
    Fee.bill = null;
};

// MobileIndex: mobile top-up; the amounts fill the spinner as the page opens.
var MobileIndex = window.MobileIndex || {};

MobileIndex.onShow = function () {
    Net.call("topUpAmounts", {}, function (r) {
        Scene.set([Scene.item("tf_account", "data", r.amounts)], "MobileIndex");
    });
};

MobileIndex.onConfirm = function (d) {
    Member.ensure(function () {
        Net.call("topUp", d, Pay.show, null, true);
    });
};
