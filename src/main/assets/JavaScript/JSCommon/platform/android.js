// Platform: the native actions of the app. Each goes to JSResponser with its payload as JSON;
// a reply comes back through Global.objcResponse to the callback given.
var Platform = {
    call: function (action, payload, callback) {
        JSResponser.callNative(action, payload == null ? null : JSON.stringify(payload), Global.register(callback));
    },

    // A message with one button, or with two when negative is given; callback gets {isPositiveClicked}.
    alert: function (msg, positive, negative, callback) {
        var params = { msg: msg };
        if (positive != null) {
            params.positiveButtonText = positive;
        }
        if (negative != null) {
            params.negativeButtonText = negative;
        }
        Platform.call("alert", params, callback);
    },
    showScene: function (scene) { Platform.call("showScene", scene); },
    goBack: function (scene) { Platform.call("goBack", scene); },
    setProperty: function (property) { Platform.call("setProperty", property); },
    netAsynConnect: function (request, callback) { Platform.call("netAsynConnect", request, callback); },
    netConnect: function (request, callback) { Platform.call("netConnect", request, callback); },
    saveLocal: function (key, value) { Platform.call("saveLocal", { key: key, value: value }); },
    readLocal: function (key, callback) { Platform.call("readLocal", { key: key }, callback); },
    getSystemInfo: function (callback) { Platform.call("getSystemInfo", {}, callback); },
    openUrl: function (url, callback) { Platform.call("openUrl", { url: url }, callback); },
    exit: function () { Platform.call("exit", {}); },
    updateKeychain: function (items) { Platform.call("updateKeychain", items); },
    saveLoginInfo: function (info) { Platform.call("saveLoginInfo", info); },
    bindServer: function () { Platform.call("bindServer", {}); }
};
