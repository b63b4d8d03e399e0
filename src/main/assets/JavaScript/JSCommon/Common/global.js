// Global: the replies of the native side to the scripts' requests, and the end of the start-up.
var Global = {
    callbacks: {},
    nextId: 1,

    // Keeps the callback of a native request; its id comes back as the reply's responseId.
    register: function (callback) {
        var id = String(Global.nextId++);
        if (callback) {
            Global.callbacks[id] = callback;
        }
        return id;
    },

    // Delivers a native reply {responseId, data} to the callback kept for it.
    objcResponse: function (response) {
        var callback = Global.callbacks[response.responseId];
        if (callback) {
            delete Global.callbacks[response.responseId];
            callback(response.data);
        }
    },

    // Sent once every module is loaded: the welcome screen may now open Home.
    endWelcome: function () {
        JSResponser.setJsResponse("welcome_init_end");
    }
};

window.Controller = window.Controller || {};
