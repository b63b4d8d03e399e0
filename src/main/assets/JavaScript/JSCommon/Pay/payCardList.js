// Bank cards: the user's card list ("PayeeCardList"), adding a card ("AddBank") and the pay card
// list's add button. The server's cards are {cardId, cardNo (masked), maskCardNo, bankCode, bankName,
// cardType ("01" debit, "00" credit), cardTag (1 debit, 2 credit), mobile}.
var PayeeCardList = window.PayeeCardList || {};

PayeeCardList.reqBankCardList = function () {
    Net.call("cardList", {}, function (d) {
        Scene.set([Scene.item("tableview", "reloadTableview", d.list)], "PayeeCardList");
    });
};

PayeeCardList.addCard = function () {
    Scene.show("AddBank", {});
};

PayeeCardList.deletaCard = function (d) {
    Net.call("deleteCard", { cardId: d.cardId }, function () {
        Scene.set([Scene.item("tableview", "finishDelete", true)], "PayeeCardList");
    }, null, true);
};

// AddBank: the card number's bank and type (2: credit, with CVV2 and expiry), the bind code sent to
// the card's reserved mobile, then the bind with the card the code was asked for.
var AddCard = window.AddCard || {};
AddCard.card = null;

AddCard.onCheckCardBin = function (d) {
    if (d.cardNo) {
        Net.call("cardBin", { cardNo: d.cardNo }, function (r) {
            AddCard.showBank(r.bankName, r.cardTag);
        }, function () {
            AddCard.showBank("", 0);
        });
    }
};

AddCard.showBank = function (bankName, cardTag) {
    Scene.set([Scene.item("tf_bankName", "content", bankName), Scene.item("tf_bankName", "cardTag", cardTag)], "AddBank");
};

AddCard.onReqBindCode = function (d) {
    var debit = d.cardTag != 2;
    if (Member.filled(d.cardNo, "请输入银行卡号", d.bankName, "请输入正确的银行卡号", d.name, "请输入持卡人姓名",
            d.id, "请输入证件号码", debit || d.expiredMon && d.expiredYear, "请输入信用卡有效期", debit || d.cvv2,
            "请输入CVV2", d.mobile, "请输入银行预留手机号")) {
        AuthCode.send("bindCardCode", d, "mobileCodeView", function () {
            AddCard.card = d;
        });
    }
};

AddCard.onAddBankCard = function (d) {
    if (!Member.filled(AddCard.card, "请先获取验证码", d.authCode, "请输入验证码")) {
        return;
    }
    AddCard.card.code = d.authCode;
    Net.call("bindCard", AddCard.card, function () {
        AddCard.card = null;
        Platform.alert("银行卡添加成功", null, null, function () {
            Scene.back();
        });
    }, null, true);
};

AddCard.onWhatCvv2 = function () {
    Scene.show("CVVTwo", { file: "CVVTwo" }, "什么是CVV2");
};

var PayCardList = window.PayCardList || {};

PayCardList.onAddCard = function () {
    Scene.show("AddBank", {});
};

// The card list of a pay ("PayBankCardList"): the user's bank cards (rows [1, "", bankName, cardId,
// label]) and, for quick pay, the e-cards at the merchant (gift rows [2, "", brandName, customId, label]).
PayCardList.cards = {};

// The list shown again over an order no longer unpaid stays as it is.
PayCardList.onShow = function () {
    Net.call("payCards", { order: Pay.current.order, way: Pay.way }, function (r) {
        var rows = [];
        PayCardList.cards = {};
        for (var i = 0; i < r.list.length; i++) {
            var c = r.list[i], id = c.customId || c.cardId;
            PayCardList.cards[id] = c;
            rows.push([c.customId ? 2 : 1, "", c.bankName, id, c.label]);
        }
        Scene.set([Scene.item("tableview", "reloadTableview", rows)], "PayBankCardList");
    });
};

// cardAction: an e-card pays on the input page; a bank card by quick pay (SMS code and pay password)
// or by card authentication.
PayCardList.onSelect = function (d) {
    var c = PayCardList.cards[d.card.cardId], order = Pay.current.order;
    Pay.card = c;
    if (c.customId) {
        Net.call("payWith", { order: order, account: c.customId }, function (v) { Pay.show(v, Pay.after); }, null, true);
    } else if (Pay.way === "1") {
        Scene.show("QuickPay", { order: order, mobile: c.mobile }, "快捷支付");
    } else {
        Scene.show("AuthenticPay", { cardNo: c.cardNo, bankName: c.bankCode, mobile: c.mobile, cardTag: c.cardTag });
    }
};
