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

    // Loads the app in the web view of the page that asked (Home or PublicWebView).
    reload: function (data) {
        App.current = data.appId;
        App.url(data, function (url) {
            Scene.set([Scene.item("webView", "load", url)]);
        });
    },

    // Opens the app in the public web page.
    onOpen: function (data) {
        App.url(data, function (url) {
            Scene.show("PublicWebView", { url: url });
        });
    }
};
