// PublicAccountList: the portal's login and pay links.
var PublicAccountList = window.PublicAccountList || {};

// Login link: the login page; a user logged in gets the app's page again, with the token. An app
// id the page does not know (getAppId "1") is the app shown.
PublicAccountList.onLogin = function (link) {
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
