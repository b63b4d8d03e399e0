// App: the portal apps, each opened by its app id.
var App = {
    urls: {},

    // The app last loaded by App.reload; Home starts with its home app.
    current: "2015112710171",

    // The app ids and the URLs of their pages, sent by the native side at start-up.
    onLoadAPPIDandURL: function (apps) {
        App.urls = apps;
    },

    // The URL of the app's page from the server, for the position given and the user logged in.
    // An id that is no app id is a URL already (LanhuaCardDetail sends its site so).
    url: function (data, done) {
        if (!App.urls[data.appId]) {
            done(data.appId);
            return;
        }
        Net.call("appUrl", data, function (answer) { done(answer.url); });
    },

    // The app's own pages that an app id may name, with their page data and title; user: the user
    // logs in first.
    pages: {
        FeeGroup: { user: true }, Gasbill: { user: true }, ECardNewList: { user: true }, CouponList: { user: true },
        AccountIndex: { user: true }, RecordGroup: { user: true }, Help: {},
        UserService: { data: { file: "UserService" }, title: "用户服务协议" },
        LanhuaCardDetail: { data: { file: "LanhuaCardDetail" }, title: "兰花卡" }
    },

    // Opens the page that the app id names (after the login it needs); false when it names none.
    showPage: function (appId) {
        var page = App.pages[appId];
        if (!page) {
            return false;
        }
        var show = function () { Scene.show(appId, page.data || {}, page.title); };
        if (page.user) {
            Member.ensure(show);
        } else {
            show();
        }
        return true;
    },

    // Loads the app in the web view of the page that asked (Home or PublicWebView).
    reload: function (data) {
        App.current = data.appId;
        App.url(data, function (url) {
            Scene.set([Scene.item("webView", "load", url)]);
        });
    },

    // Opens the app in the public web page (or the page that its id names).
    onOpen: function (data) {
        if (App.showPage(data.appId)) {
            return;
        }
        App.url(data, function (url) {
            Scene.show("PublicWebView", { url: url });
        });
    }
};
