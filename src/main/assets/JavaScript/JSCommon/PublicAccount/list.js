// ListPage: a server list shown page by page on a list page (its "table" and "loadMoreCell").
// A list is {name (the page), op, data, page (pages shown)}; its first page fills the table
// ("list"), the next ones add to it ("addList"); hasMore shows the footer, and a next page that
// failed gives the footer back (loadMoreError).
var ListPage = {
    start: function (name, op, data, then) {
        var list = { name: name, op: op, data: data || {}, page: 0 };
        ListPage.next(list, then);
        return list;
    },

    next: function (list, then) {
        var page = list.page + 1;
        list.data.page = page;
        Net.call(list.op, list.data, function (r) {
            list.page = page;
            Scene.set([Scene.item("table", page > 1 ? "addList" : "list", { list: r.list }),
                Scene.item("loadMoreCell", "hasMore", r.hasMore)], list.name);
            if (then) {
                then(r);
            }
        }, function () {
            if (page > 1) {
                Scene.set([Scene.item("loadMoreCell", "loadMoreError", true)], list.name);
            }
        }, page === 1);
    }
};

// The user's e-cards: the list ("ECardNewList"), a card ("ECardDetail"), its records and password.
var ECard = window.Controller.ECard = {
    reqCardList: function () {
        ECard.cards = ListPage.start("ECardNewList", "ecardList");
    },
    reqMore: function () {
        ListPage.next(ECard.cards);
    },
    reqECardDetail: function (d) {
        Net.call("ecardDetail", d, function (card) {
            Scene.show("ECardDetail", card);
        }, null, true);
    },
    // d: {customId, brandId, openBrh}; the user says whether the old password is known.
    showECardModifyPwd: function (d) {
        Platform.alert("修改电子卡密码需要原密码，忘记原密码可通过短信验证重置。", "修改密码", "忘记密码", function (r) {
            if (r.isPositiveClicked) {
                Scene.show("ECardModifyPwd", d);
            } else {
                ECardResetPwd.show(d);
            }
        });
    },
    showECardRecord: function (d) {
        Scene.show("ECardRecordList", d);
    },
    reqECardRecordList: function (d) {
        ECard.records = ListPage.start("ECardRecordList", "ecardRecords", d);
    },
    reqMoreRecord: function () {
        ListPage.next(ECard.records);
    },
    onConfirmModifyPwd: function (d) {
        if (!Member.filled(d.oldPwd, "请输入原密码", d.newPwd, "请输入新密码")) {
            return;
        }
        if (d.newPwd !== d.confirmPwd) {
            Platform.alert("两次输入的新密码不一致");
            return;
        }
        Net.call("changeECardPwd", { custId: d.custId, brandId: d.brandId, openBrh: d.openBrh, oldPwd: d.oldPwd,
            pwd: d.newPwd }, ECardResetPwd.done, null, true);
    }
};

// The e-card password reset: the verify page ("ECardResetPwd") is a web page that hands the SMS
// code sent to the user's mobile to the scripts (reqCode, then verify); the submit page
// ("ECardResetPwdSubmit") gives the new password, and the server checks the code again.
var ECardResetPwd = {
    url: "http://portal.example/MyCenter/ECardPwdReset",
    card: null,
    code: "",

    show: function (card) {
        ECardResetPwd.card = card;
        Scene.show("ECardResetPwd", { url: ECardResetPwd.url }, "重置电子卡密码");
    },
    reqCode: function () {
        AuthCode.send("smsCode", { mobile: User.mobile, type: "reset" });
    },
    verify: function (d) {
        if (!Member.filled(d.code, "请输入验证码")) {
            return;
        }
        Net.call("checkSmsCode", { mobile: User.mobile, code: d.code }, function () {
            ECardResetPwd.code = d.code;
            Scene.show("ECardResetPwdSubmit", { nextFunc: "ECardResetPwd.onSubmit" }, "设置新密码");
        }, null, true);
    },
    onSubmit: function (d) {
        var card = ECardResetPwd.card;
        if (d.pwd !== d.confirmPwd) {
            Platform.alert("两次输入的新密码不一致");
            return;
        }
        Net.call("resetECardPwd", { custId: card.customId, brandId: card.brandId, openBrh: card.openBrh,
            code: ECardResetPwd.code, pwd: d.pwd }, ECardResetPwd.done, null, true);
    },
    // The password is set: back to the card.
    done: function () {
        Platform.alert("电子卡密码已设置", null, null, function () {
            Platform.goBack({ name: "ECardDetail" });
        });
    }
};
