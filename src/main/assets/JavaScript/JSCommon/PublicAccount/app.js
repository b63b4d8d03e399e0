// App: the portal apps, each opened by its app id.
var App = {
    urls: {},

    // The app ids and the URLs of their pages, sent by the native side at start-up.
    onLoadAPPIDandURL: function (apps) {
        App.urls = apps;
    }
};
