package host;

import org.json.JSONObject;

/**
 * The server stand-in's operations on versions and recommenders: the newest version is
 * Server.state.version {latest, note, url}; a user's recommender is recName in the user's record
 * (Accounts).
 */
final class Settings {

    static void register() {
        // The newest version, its message and download address, and whether it is newer than the request's.
        Server.register("version", (request, call) -> {
            JSONObject version = Server.state.getJSONObject("version");
            String latest = version.getString("latest");
            return new JSONObject().put("latest", latest).put("note", version.getString("note"))
                    .put("url", version.getString("url"))
                    .put("hasNew", compareVersions(request.optString("version"), latest) < 0);
        });
        Server.register("recommender", (request, call) ->
                new JSONObject().put("recName", Accounts.user(call).optString("recName")));
        // A recommender is given once.
        Server.register("addRecommender", (request, call) -> {
            JSONObject user = Accounts.user(call);
            String name = request.optString("recName").trim();
            if (name.isEmpty()) {
                throw new Server.Refusal("5001", "请输入推荐人");
            }
            if (user.has("recName")) {
                throw new Server.Refusal("5002", "您已添加过推荐人");
            }
            user.put("recName", name);
            return new JSONObject().put("recName", name);
        });
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
