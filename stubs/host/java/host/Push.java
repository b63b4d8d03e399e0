package host;

import org.json.JSONObject;

/** The server stand-in's operations on push bindings: Server.state.push holds mobile → the device's binding. */
public final class Push {

    static void register() {
        // The binding of the caller's device to the push service ({appid, channel_id, user_id, platform}), kept for the user.
        Server.register("bindPush", (request, call) -> {
            String mobile = Accounts.user(call).getString("mobile");
            if (!Server.state.has("push")) {
                Server.state.put("push", new JSONObject());
            }
            Server.state.getJSONObject("push").put(mobile, request);
            return new JSONObject();
        });
    }

    /** The binding stored for the user, or null. */
    public static JSONObject binding(String mobile) {
        JSONObject push = Server.state.optJSONObject("push");
        return push == null ? null : push.optJSONObject(mobile);
    }
}
