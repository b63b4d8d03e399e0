// AuthenticPay: pay with the card chosen in the card list (Pay.card), authenticated by an SMS code to
// its reserved mobile and, for a credit card, its expiry and CVV2; and the deletion of a card's
// quick-pay authorisation on the pay input page.
var AuthenticPay = window.AuthenticPay || {};

AuthenticPay.onReqCode = function () {
    AuthCode.send("paySmsCode", { order: Pay.current.order, cardId: Pay.card.cardId }, "mobileVerifyView");
};

AuthenticPay.onPay = function (d) {
    var debit = d.cardTag != 2;
    if (Member.filled(d.authCode, "请输入验证码", debit || d.expiredMon && d.expiredYear, "请输入信用卡有效期",
            debit || d.cvv2, "请输入CVV2")) {
        Net.call("authPay", { order: Pay.current.order, cardId: Pay.card.cardId, code: d.authCode, expiredMon: d.expiredMon,
            expiredYear: d.expiredYear, cvv2: d.cvv2 }, Pay.result, null, true);
    }
};

// From the delete-auth dialog: once deleted, the dialog closes and the input is emptied.
AuthenticPay.onDeleteAuth = function (d) {
    if (Member.filled(d.cardNo, "请输入银行卡号", d.mobile, "请输入银行预留手机号")) {
        Net.call("deleteAuth", d, function () {
            Scene.set([Scene.item("deleteAuthView", "close", true), Scene.item("et_cardNo", "text", ""),
                Scene.item("et_tfMoblie", "text", ""), Scene.item("btn_deleteAuth", "hidden", true)]);
            Platform.alert("已解除该银行卡的快捷支付授权");
        }, null, true);
    }
};
