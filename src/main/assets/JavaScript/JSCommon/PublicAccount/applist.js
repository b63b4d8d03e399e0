// PublicAccountList: the portal's login and pay links.
var PublicAccountList = window.PublicAccountList || {};

// Login link: the login page; a user logged in gets the app's page again, with the token. An app
// id the page does not know (getAppId "1") is the app shown; one that names a page of the app opens it.
PublicAccountList.onLogin = function (link) {
    if (App.showPage(link.appId)) {
        return;
    }
    if (!Net.session) {
        Scene.show("LoginView", {});
        return;
    }
    App.reload({ appId: link.getAppId == "1" ? App.current : link.appId, platform: "01", mobile: true });
};

// Pay link of the public web page: as Home's (onPayToShowPayInfo, with the pay pages).
PublicAccountList.onPay = function (order) {
    PublicAccountList.onPayToShowPayInfo(order);
};

// Pay link of Home: the order of the link (merchId, amount in yuan, subject, payInfoType: see the
// server's Payments) is made for the user logged in, then its pay pages.
PublicAccountList.onPayToShowPayInfo = function (link) {
    Member.ensure(function () {
        Net.call("createOrder", link, Pay.show, null, true);
    });
};

// Asked by each pay page as it opens or comes back: the current order's data.
PublicAccountList.onCreateOrder = function () {
    if (Pay.current) {
        Scene.set([Scene.item("setData", "setData", Pay.data())]);
    }
};

// The pay assist plug-in paid the link's order: the server takes it, and the result page shows it.
PublicAccountList.onChaJianPayCompleted = function (link) {
    Member.ensure(function () {
        Net.call("assistPaid", link, Pay.result, null, true);
    });
};
