package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the WebView's script engine (a Robolectric shadow of WebView on Rhino): it loads
 * pages from the app's assets and runs their scripts, `javascript:` URLs and evaluateJavascript,
 * with the objects given to addJavascriptInterface; other pages are left as Robolectric leaves
 * them (not rendered). Everything else is the app's own code.
 */
@Implements(WebView.class)
public class ScriptWebView extends ShadowWebView {

    private static final String ASSETS = "file:///android_asset/";

    @RealObject
    private WebView realView;

    private final Map<String, Object> interfaces = new HashMap<String, Object>();

    private Scriptable scope;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            run(url.substring("javascript:".length()));
        } else if (url.startsWith(ASSETS)) {
            scope = null;
            String page = asset(url.substring(ASSETS.length()));
            Matcher script = Pattern.compile("(?is)<script[^>]*>(.*?)</script>").matcher(page);
            while (script.find()) {
                run(script.group(1));
            }
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageFinished(realView, url);
            }
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // This runs at once, and the callback gets the plain result text or null; a WebView
        // answers later with JSON.
        String result = run(script);
        if (callback != null) {
            callback.onReceiveValue(result);
        }
    }

    /** Runs the script in the page's global scope (window), made at the first script of a page. */
    private String run(String script) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            if (scope == null) {
                scope = cx.initStandardObjects();
                ScriptableObject.putProperty(scope, "window", scope);
                for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                    // All public methods are exposed here; a WebView, from API 17, exposes only
                    // those marked @JavascriptInterface.
                    ScriptableObject.putProperty(scope, entry.getKey(), Context.javaToJS(entry.getValue(), scope));
                }
            }
            return Context.toString(cx.evaluateString(scope, script, "page", 1, null));
        } catch (RhinoException e) {
            // As in a WebView, a script error stops that script only; it is reported on the console.
            System.err.println("script error: " + e.details() + "\n" + e.getScriptStackTrace());
            return null;
        } finally {
            Context.exit();
        }
    }

    private static String asset(String path) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("no asset " + path, e);
        }
    }
}
