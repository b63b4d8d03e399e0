package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.evvinia.EvviniaClient.util.ConfigUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the app's server: an HTTP listener at the address of the app's setting
 * (server_url), keeping its data in memory, seeded from stubs/server-data.json. A request body is
 * a JSON array of operations {op, data}; the reply is {"results": [...]}, one {code, msg, data}
 * per operation, computed from the request and the stored state: code "0000" is done, any other
 * code refuses with msg. A body that is not such an array is refused with HTTP 400.
 */
public final class Server {

    /** One operation of the server: its reply data, or a Refusal. */
    public interface Operation {
        Object run(JSONObject request, Call call) throws JSONException, Refusal;
    }

    public static final class Refusal extends Exception {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The caller of an operation: its session, if any. */
    public static final class Call {
        final String session;

        Call(String session) {
            this.session = session;
        }
    }

    static final Map<String, Operation> operations = new HashMap<String, Operation>();

    /** The stored state. */
    static JSONObject state;

    private static HttpServer http;

    static {
        Portal.register();
        Accounts.register();
        Cards.register();
        Payments.register();
        Bills.register();
        ECards.register();
        Coupons.register();
        Settings.register();
        Push.register();
    }

    static void register(String name, Operation operation) {
        operations.put(name, operation);
    }

    /** Starts the listener once, and starts each run from the seed data. */
    public static synchronized void start() {
        try {
            state = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8));
            if (System.getenv("SERVER_PORT") != null) {
                Application app = RuntimeEnvironment.getApplication();
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                        .putString("server_url", "http://127.0.0.1:" + System.getenv("SERVER_PORT") + "/");
            }
            if (http == null) {
                int port = URI.create(ConfigUtil.getConfigValue(RuntimeEnvironment.getApplication(), "server_url")).getPort();
                // SERVER_PORT moves the server, and the app's setting with it, for runs side by side.
                if (System.getenv("SERVER_PORT") != null) {
                    port = Integer.parseInt(System.getenv("SERVER_PORT"));
                }
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.createContext("/", Server::handle);
                http.createContext("/img/", Coupons::image);
                http.createContext("/sim/gettn", Payments::tn);
                http.start();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            JSONArray requests = new JSONArray(body);
            JSONArray results = new JSONArray();
            Call call = new Call(exchange.getRequestHeaders().getFirst("session"));
            for (int i = 0; i < requests.length(); i++) {
                results.put(run(requests.getJSONObject(i), call));
            }
            reply = new JSONObject().put("results", results).toString();
        } catch (JSONException e) {
            status = 400;
            reply = "bad request";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized JSONObject run(JSONObject request, Call call) throws JSONException {
        Operation operation = operations.get(request.optString("op"));
        JSONObject result = new JSONObject();
        try {
            if (operation == null) {
                throw new Refusal("9404", "未知的操作：" + request.optString("op"));
            }
            JSONObject data = request.optJSONObject("data");
            result.put("code", "0000").put("data", operation.run(data == null ? new JSONObject() : data, call));
        } catch (Refusal refusal) {
            result.put("code", refusal.code).put("msg", refusal.getMessage());
        }
        return result;
    }
}
