// The prepaid ("advance") card page ("AdvanceCard"): a card number and its password (PassGuard
// output with its cipher key) ask the server for the card's info (tab "0") or its transactions
// (tab "1"); the tab's result takes the place of the input.
var AdvanceCardIndex = {
    card: null,
    records: null,

    onInquire: function (d) {
        AdvanceCardIndex.card = { cardNo: d.cardId, pwd: d.password, ciperKey: d.ciperKey };
        AdvanceCardIndex.onSegment(d);
    },

    // A tab: nothing before a card is asked for; then the tab's result, fresh from the server.
    onSegment: function (d) {
        var card = AdvanceCardIndex.card, tab = d.segmentIndex;
        if (!card) {
            return;
        }
        if (tab === "1") {
            AdvanceCardIndex.records = ListPage.start("AdvanceCard", "advanceCardRecords",
                { cardNo: card.cardNo, pwd: card.pwd, ciperKey: card.ciperKey }, AdvanceCardIndex.views(tab));
            return;
        }
        Net.call("advanceCardInfo", card, function (r) {
            Scene.set([Scene.item("cardInfo", "cardInfo", r.cardInfo)], "AdvanceCard");
            AdvanceCardIndex.views(tab)();
        }, null, true);
    },

    reqMoreRecord: function () {
        ListPage.next(AdvanceCardIndex.records);
    },

    // Shows the tab's result in place of the input.
    views: function (tab) {
        return function () {
            Scene.set([Scene.item("view_input", "hidden", true), Scene.item("view_accountInfo", "hidden", tab !== "0"),
                Scene.item("view_transList", "hidden", tab !== "1")], "AdvanceCard");
        };
    }
};

// PayObject: data of the pay input page ("PayInfo").
var PayObject = window.PayObject || {};

// The prepaid cards' issuers the merchant accepts (type 7): the page takes the quick-pay one's bankCode.
PayObject.reqAdvanceCardList = function (d) {
    Net.call("advanceOrgans", { merchId: d.merchId }, function (r) {
        Scene.set([Scene.item("advanceCardList", "advanceCardList", r.list)]);
    });
};

// command_getauth (type 6): the user's card authorised for quick pay fills the input, with the
// button that deletes the authorisation.
PayObject.getAuthInfo = function () {
    Net.call("authInfo", {}, function (r) {
        if (r.cardNo) {
            Scene.set([Scene.item("et_cardNo", "text", r.cardNo), Scene.item("et_tfMoblie", "text", r.mobile),
                Scene.item("btn_deleteAuth", "hidden", false)]);
        }
    });
};
