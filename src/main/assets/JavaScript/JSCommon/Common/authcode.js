// AuthCode: SMS verification codes. The server sends one to a mobile; the page's code button
// (a MobileVerifyView) then counts down, through the setProperty key "countdown", until another
// may be asked for.
var AuthCode = {
    // Asks the server (operation op, with data) to send a code; once sent, starts the countdown of
    // the current page's view named view, if one is given, and calls onDone with the answer.
    send: function (op, data, view, onDone) {
        Net.call(op, data, function (d) {
            if (view) {
                Scene.set([Scene.item(view, "countdown", true)]);
            }
            if (onDone) {
                onDone(d);
            }
        }, null, true);
    }
};
