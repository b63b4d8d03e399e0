// Pay: the pay pages of an order. The server's view of the order (Pay.current: {order, payInfo,
// payInfoType, merchId, mobile, tf_mobile, accountNo, payList, result, status}) opens the pay input
// page ("PayInfo") when it names a pay input type, else the order page ("Order"), whose confirm
// leads to the pay methods ("PayMethod"): quick pay and card pay pick a card ("PayBankCardList"),
// UnionPay opens its plug-in ("UnionPay"). Every pay ends on "PayResult".
var Pay = window.Pay || {};
Pay.current = null;
Pay.card = null;
Pay.way = "";
Pay.after = "";

// Opens the pay pages of the order view v; after (optional) is the function the result page
// calls with the final order view once the user has seen it.
Pay.show = function (v, after) {
    Pay.current = v;
    Pay.after = after || "";
    Scene.show(v.payInfoType ? "PayInfo" : "Order", Pay.data(), "订单支付");
};

// Opens the pay pages of the order of that id (the server's order).
Pay.open = function (order, after) {
    Net.call("orderStatus", { order: order }, function (v) { Pay.show(v, after); }, null, true);
};

// The pay page's data (also its setData): the current order, paid through Pay.onConfirm.
Pay.data = function () {
    var v = Pay.current;
    return { payInfo: v.payInfo, nextFunc: "Pay.onConfirm", order: v.order, payEntry: true, payInfoType: v.payInfoType,
        merchId: v.merchId, mobile: v.mobile, tf_mobile: v.tf_mobile, accountNo: v.accountNo };
};

// nextFunc of PayInfo (the input, with its ciperKey) and of Order (confirmed: the pay methods).
Pay.onConfirm = function (d) {
    if (!d.ciperKey) {
        Scene.show("PayMethod", { nextFunc: "Pay.onPayMethod", order: d.order, payList: Pay.current.payList,
            payInfo: Pay.current.payInfo }, "支付方式");
        return;
    }
    Net.call("pay", d, Pay.result, function () {
        Scene.set([Scene.item("payInputView", "clearPwd", true)]);
    }, true);
};

// nextFunc of PayMethod: type "3" is UnionPay (the page fetches the order's tn), the others pick a card.
Pay.onPayMethod = function (d) {
    Pay.way = d.pMethod.type;
    if (Pay.way === "3") {
        Scene.show("UnionPay", { order: d.order, nextFunc: "Pay.onUnionPay", tn: "", mode: "01" });
    } else {
        Scene.show("PayBankCardList", { cardAction: "PayCardList.onSelect" }, Pay.way === "1" ? "快捷支付" : "银行卡支付");
    }
};

// nextFunc of UnionPay: the plug-in paid.
Pay.onUnionPay = function (d) {
    Net.call("unionPayResult", d, Pay.result, null, true);
};

// SMS code of PayInfo (to the mobile of its input) and of QuickPay (to the card's).
Pay.onReqQuickPayCode = function (d) {
    AuthCode.send("paySmsCode", { order: d.order }, "mobileVerifyView");
};

Pay.onReqVerifyCode = function (d) {
    AuthCode.send("paySmsCode", { order: d.order, cardId: Pay.card.cardId }, "mobileVerifyView");
};

Pay.onVerifyQuickPay = function (d) {
    if (Member.filled(d.vCode, "请输入验证码", d.pwd, "请输入支付密码")) {
        Net.call("quickPay", { order: d.order, cardId: Pay.card.cardId, code: d.vCode, pwd: d.pwd }, Pay.result, null, true);
    }
};

// The order paid: its result page, which lists the order's lines but the tagged ones (title|…,
// description|…) that the pay pages show as their title and notice.
Pay.result = function (v) {
    var rows = [];
    for (var i = 0; i < v.payInfo.length; i++) {
        var tag = v.payInfo[i].split("|")[0];
        if (tag !== "title" && tag !== "description") {
            rows.push(v.payInfo[i]);
        }
    }
    Pay.current = v;
    Scene.show("PayResult", { result: v.result, payInfo: rows, apOrderId: v.order, nextFunc: Pay.after }, "支付结果");
};

// The result page's query: the order's state; once final, Home (and the after function).
Pay.onQueryOrderStatus = function (d) {
    Net.call("orderStatus", { order: d.apOrderId }, function (v) {
        Scene.set([Scene.item("tv_pay_result_tips", "text", v.result)]);
        if (v.status !== "0") {
            Platform.alert(v.result, null, null, function () {
                Platform.goBack({ name: "Home" });
                if (d.nextFuncName) {
                    Pay.call(d.nextFuncName, v);
                }
            });
        }
    }, null, true);
};

// Back on a pay page: the user may give up the order.
Pay.onQuit = function (d) {
    Platform.alert("确定放弃本次支付吗？", "放弃支付", "继续支付", function (r) {
        if (r.isPositiveClicked) {
            Net.call("cancelOrder", { order: d.order }, function () {
                Pay.current = null;
                Platform.goBack({ name: "Home" });
                Scene.set([Scene.item("webView", "loadAfterQuitPay", true)], "Home");
            }, null, true);
        }
    });
};

// Calls the function of that dotted name with data.
Pay.call = function (name, data) {
    var f = window, path = name.split(".");
    for (var i = 0; i < path.length; i++) {
        f = f[path[i]];
    }
    f(data);
};
