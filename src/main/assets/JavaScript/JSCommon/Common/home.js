// Logout from a portal link (action=logout). Home passes its labels swapped (取消 as the positive
// button), the public web page does not: the button that logs out is the one not labelled 取消.
var Home = window.Home || {};
Home.onLogoutButtonClicked = function (d) {
    Platform.alert(d.msg, d.positiveButtonText, d.negativeButtonText, function (r) {
        if (r.isPositiveClicked !== (d.positiveButtonText === "取消")) {
            Net.call("logout", {}, Member.logout, Member.logout);
        }
    });
};

// The transaction records of the logged-in user (RecordGroup): the server gives the page's URL.
var Home = window.Home || {};
Home.showMyHide = function (d) {
    Member.ensure(function () {
        Net.call("recordsUrl", { appId: d.appId, platform: d.platform }, function (r) {
            Scene.show("PublicWebView", { url: r.url });
        }, null, true);
    });
};
