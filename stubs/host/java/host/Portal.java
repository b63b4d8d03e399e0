package host;

import com.evvinia.EvviniaClient.util.ConfigUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The server stand-in's operations on the portal's app pages and adverts. */
public final class Portal {

    static void register() {
        // The page of an app: its URL, for the position and the user of the request.
        Server.register("appUrl", (request, call) -> {
            String url = Server.state.getJSONObject("portal").getJSONObject("apps").optString(request.optString("appId"), null);
            if (url == null) {
                throw new Server.Refusal("4001", "应用不存在");
            }
            return new JSONObject().put("url", link(url, request, call));
        });
        // The adverts shown now {list: [{imgUrl, linkUrl}]}; their pictures are served under /img/.
        Server.register("ads", (request, call) -> {
            JSONArray ads = ads(), list = new JSONArray();
            String server = ConfigUtil.getConfigValue(RuntimeEnvironment.getApplication(), "server_url");
            for (int i = 0; i < ads.length(); i++) {
                list.put(new JSONObject().put("imgUrl", server + ads.getJSONObject(i).getString("img"))
                        .put("linkUrl", ads.getJSONObject(i).getString("linkUrl")));
            }
            return new JSONObject().put("list", list);
        });
        // The page of an advert shown now: its link, for the position and the user of the request.
        Server.register("adLink", (request, call) -> {
            JSONArray ads = ads();
            String url = request.optString("linkurl");
            for (int i = 0; i < ads.length(); i++) {
                if (ads.getJSONObject(i).getString("linkUrl").equals(url)) {
                    return new JSONObject().put("url", link(url, request, call));
                }
            }
            throw new Server.Refusal("4002", "该活动已结束");
        });
    }

    /** The adverts shown now, as stored: {img (its picture under the server), linkUrl}. */
    public static JSONArray ads() throws JSONException {
        return Server.state.getJSONObject("portal").getJSONArray("ads");
    }

    /** The URL with the request's position and, for a user logged in, the session token. */
    private static String link(String url, JSONObject request, Server.Call call) throws JSONException {
        StringBuilder link = new StringBuilder(url);
        for (String key : new String[] {"lat", "lon", "coortype"}) {
            if (request.has(key)) {
                link.append(link.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(request.getString(key));
            }
        }
        if (call.session != null && !call.session.isEmpty()) {
            link.append(link.indexOf("?") < 0 ? '?' : '&').append("token=").append(call.session);
        }
        return link.toString();
    }
}
