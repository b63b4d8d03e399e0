// Notification: the device's push binding, reported to the server for the user logged in.
var Notification = window.Notification || {};

// binding: {appid, channel_id, user_id, platform} from the push service's bind.
Notification.bindServer = function (binding) {
    Net.call("bindPush", binding, function () {});
};
