/*
 * Robolectric tests that send the push service's broadcasts into the app and check what follows.
 * After login, the binding the server holds must match the app's recorded bind state. A tapped
 * notification with a url must load that url on Home, both when Home is shown again and after the
 * app was closed. Pass-through messages, tag results and clicks without a url must change nothing,
 * while bind and unbind results set the bound flag.
 */
package com.evvinia.EvviniaClient.BaiduNotification;

import static com.evvinia.EvviniaClient.Scripts.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.android.pushservice.PushConstants;
import com.evvinia.EvviniaClient.Member;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.SessionHolder;
import com.evvinia.EvviniaClient.Controller.HomeController;
import com.evvinia.EvviniaClient.Controller.Member.LoginController;

import host.AppHost;
import host.Push;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: the device's binding reported after login, notification clicks and messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Shorthand for message and click broadcasts, which carry no method and error code 0.
     */
    private static void push(String action, String custom) {
        push(action, custom, null, 0);
    }

    /** The push service's broadcast to the app: the custom content, or the call (METHOD_*) and its result. */
    private static void push(String action, String custom, String method, int error) {
        // Title, description and message text are fixed, and only the action, custom content,
        // method and error code vary; setPackage limits delivery to this app.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushConstants.EXTRA_TITLE, "账单提醒").putExtra(PushConstants.EXTRA_DESCRIPTION, "您有新账单")
                .putExtra(PushConstants.EXTRA_MESSAGE, "透传").putExtra(PushConstants.EXTRA_CUSTOM_CONTENT, custom)
                .putExtra(PushConstants.EXTRA_METHOD, method).putExtra(PushConstants.EXTRA_ERROR_CODE, error));
        // Every broadcast is followed by AppHost.follow before the test checks anything.
        AppHost.follow();
    }

    /**
     * The last url loaded into Home's web view, as Robolectric's WebView shadow records it.
     */
    private static String url(HomeController home) {
        return shadowOf((WebView) home.findViewById(R.id.uiWebView)).getLastLoadedUrl();
    }

    @Test
    public void theBindingReachesTheServerAfterLogin() throws Exception {
        AppHost.launch();
        PushBindingState pbs = PushBindingState.getInstance();
        // Waits for the app to report a bind before login, so the ids used below are filled in.
        AppHost.await(() -> pbs.bound);
        Member.registerAndLogin("13900000075", "abc12345");
        // The expected record copies the bind state's ids and adds platform android; it is
        // compared with the server's copy as JSON text.
        JSONObject bound = new JSONObject().put("appid", pbs.appId).put("channel_id", pbs.channelId)
                .put("user_id", pbs.userId).put("platform", "android");
        // Polls until the server holds a binding for this mobile number.
        AppHost.await(() -> Push.binding("13900000075") != null);
        assertEquals(bound.toString(), Push.binding("13900000075").toString());
    }

    @Test
    public void aTappedNotificationOpensItsUrlOnHome() {
        HomeController home = (HomeController) AppHost.launch();
        // A page over Home: that page is brought back, and Home loads the URL when shown again.
        run("Scene.show('LoginView', {})");
        Activity login = AppHost.top();
        // A click while another page is on top must not replace that page.
        push(PushConstants.ACTION_NOTIFICATION_CLICK, "{\"url\":\"http://portal.example/app/Find/Index\"}");
        assertSame(login, AppHost.top());
        run("Scene.back()");
        // Shown again, Home loads the url with appversion=1.1 appended, whereas the cold start
        // below expects the url unchanged.
        AppHost.await(() -> "http://portal.example/app/Find/Index?appversion=1.1".equals(url(home)));

        // The app closed: it starts from its launcher and Home opens at the URL.
        while (AppHost.top() != null) {
            // Pages are finished from the top until none is left, which closes the app.
            AppHost.top().finish();
            AppHost.follow();
        }
        push(PushConstants.ACTION_NOTIFICATION_CLICK, "{\"url\":\"http://portal.example/app/MyCenter\"}");
        // The click alone must bring up a new Home as the top page.
        HomeController opened = (HomeController) AppHost.await(() -> AppHost.top() instanceof HomeController);
        assertEquals("http://portal.example/app/MyCenter", url(opened));
        // Opening from a notification must leave no login session.
        assertNull(SessionHolder.getSession());
    }

    @Test
    public void messagesTagCallbacksAndClicksWithoutAUrlDoNothing() {
        Activity home = AppHost.launch();
        // Pass-through messages are ignored whatever they hold: bad JSON, a url with a type, an
        // empty string or no extra.
        for (String custom : new String[] {"{bad", "{\"url\":\"http://portal.example/x\",\"type\":\"1\"}", "", null}) {
            push(PushConstants.ACTION_MESSAGE, custom);
        }
        // Clicks with no usable url, including an empty url, are ignored as well.
        for (String custom : new String[] {"{bad", "{\"type\":\"1\"}", "{\"url\":\"\"}", "", null}) {
            push(PushConstants.ACTION_NOTIFICATION_CLICK, custom);
        }
        // Successful results of the tag calls must have no visible effect.
        for (String method : new String[] {PushConstants.METHOD_SET_TAGS, PushConstants.METHOD_DEL_TAGS, PushConstants.METHOD_LIST_TAGS}) {
            push(PushConstants.ACTION_RECEIVE, null, method, 0);
        }
        assertSame(home, AppHost.top());
        assertNull(SessionHolder.getSession());
        // AppHost.external must still be empty after all of these broadcasts.
        assertTrue(AppHost.external.isEmpty());

        // A failed bind is not counted; a successful unbind leaves the device unbound.
        PushBindingState.getInstance().bound = false;
        // A bind result with a nonzero error code must leave bound false.
        push(PushConstants.ACTION_RECEIVE, null, PushConstants.METHOD_BIND, 30607);
        assertFalse(PushBindingState.getInstance().bound);
        PushBindingState.getInstance().bound = true;
        // A successful unbind must clear bound, which was set just before.
        push(PushConstants.ACTION_RECEIVE, null, PushConstants.METHOD_UNBIND, 0);
        assertFalse(PushBindingState.getInstance().bound);
    }
}
