// Home: the actions of the Home page, its advert banner and the portal's links.
var Home = window.Home || {};

// Shows the page when a user is logged in; otherwise the login page.
Home.showLoggedIn = function (name, data) {
    if (Net.session) {
        Scene.show(name, data);
    } else {
        Scene.show("LoginView", {});
    }
};

Home.showSafeSet = function () {
    Home.showLoggedIn("Setup", Net.session ? { payPwdSet: User.payPwdSet } : null);
};

Home.showBankCardList = function () {
    Home.showLoggedIn("PayeeCardList", {});
};

Home.showSetup = function () {
    Home.showLoggedIn("SetupHome", {});
};

Home.showAdvanceCard = function () {
    Home.showLoggedIn("AdvanceCard", {});
};

// An advert: the page its link leads to, from the server, in the public web page.
Home.onClickAd = function (ad) {
    Net.call("adLink", ad, function (answer) {
        Scene.show("PublicWebView", { url: answer.url });
    });
};

// Logout from a portal link (action=logout): the positive button logs out.
Home.onLogoutButtonClicked = function (d) {
    Platform.alert(d.msg, d.positiveButtonText, d.negativeButtonText, function (r) {
        if (r.isPositiveClicked) {
            Net.call("logout", {}, Member.logout, Member.logout);
        }
    });
};

// The transaction records of the logged-in user (RecordGroup): the server gives the page's URL.
Home.showMyHide = function (d) {
    Member.ensure(function () {
        Net.call("recordsUrl", { appId: d.appId, platform: d.platform }, function (r) {
            Scene.show("PublicWebView", { url: r.url });
        }, null, true);
    });
};

// Home shown: the server's adverts on its banner; the first time after the start, the gesture unlock
// (Home opens it when a gesture is kept for the saved user).
Home.onShow = function () {
    Net.call("ads", {}, function (r) {
        Scene.set([Scene.item("appList", "appProductList", r.list)], "Home");
    });
    if (!Home.unlockAsked) {
        Home.unlockAsked = true;
        Scene.set([Scene.item("gestureLock", "showGestureLock", true)], "Home");
    }
};
