package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Controller.HomeController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a run under Robolectric, done as a device's activity manager does it: it
 * starts each activity the app asks for (with CLEAR_TOP and SINGLE_TOP as Android applies them),
 * and when an activity finishes it destroys it and hands its result to the one below. It runs the
 * main looper while the app's own threads work. Intents for other apps are kept in `external`.
 */
public final class AppHost {

    public static final List<Intent> external = new ArrayList<Intent>();

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    private static final List<Intent> intents = new ArrayList<Intent>();

    /** Starts the server stand-in and the app from its launcher, and follows it to Home. */
    public static Activity launch() {
        Server.start();
        return restart();
    }

    /** Starts the app again from its launcher, as after the app was closed (the server keeps its data), and follows it to Home (the page shown is returned: Home, or what Home opened at once). */
    public static Activity restart() {
        stack.clear();
        intents.clear();
        external.clear();
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return await(() -> stack.stream().anyMatch(page -> page.get() instanceof HomeController));
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Follows the app until the condition holds, its clock running with the real one; fails after ten seconds. */
    public static Activity await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            follow();
            if (done.getAsBoolean()) {
                return top();
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + top());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs what is posted to the main looper and starts or finishes what the app asked for. */
    public static Activity follow() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // Robolectric hands the started intents back newest first: start them in their order.
            List<Intent> started = new ArrayList<Intent>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    finish(i);
                    changed = true;
                }
            }
        }
        return top();
    }

    private static void start(Intent intent) {
        ComponentName component = intent.getComponent();
        // An intent without a component is never resolved through intent filters here, so it is
        // only recorded in external even if it names an action one of the app's own activities
        // declares; Android would resolve it and could start that activity.
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            external.add(intent);
            return;
        }
        Class<? extends Activity> page;
        try {
            page = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        int found = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass() == page) {
                found = i;
            }
        }
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean belowShown = true;
        if (found >= 0 && clearTop) {
            // CLEAR_TOP destroys the pages above the one found without showing them again.
            boolean shown = found == stack.size() - 1;
            for (boolean top = true; stack.size() > found + 1; top = false) {
                close(stack.size() - 1, top);
            }
            if (singleTop) {
                if (shown) {
                    stack.get(found).pause().newIntent(intent).resume();
                } else {
                    stack.get(found).newIntent(intent).restart().resume().windowFocusChanged(true);
                }
                return;
            }
            close(found, shown);
            belowShown = false;
        } else if (found >= 0 && found == stack.size() - 1 && singleTop) {
            stack.get(found).pause().newIntent(intent).resume();
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() || !belowShown ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(page, intent).setup().windowFocusChanged(true));
        intents.add(intent);
        if (below != null) {
            below.stop();
        }
    }

    /** Destroys the activity at index, pausing and stopping it first when it is shown. */
    private static Intent close(int index, boolean shown) {
        ActivityController<? extends Activity> done = stack.remove(index);
        if (shown) {
            done.pause().stop();
        }
        done.destroy();
        return intents.remove(index);
    }

    /** An activity that finished: destroyed, and its result handed to the one below, shown again. */
    private static void finish(int index) {
        boolean wasTop = index == stack.size() - 1;
        Activity done = stack.get(index).get();
        Intent started = close(index, wasTop);
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            try {
                shadowOf(below.get()).receiveResult(started, shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code: no result to hand back
            }
            below.restart().resume().windowFocusChanged(true);
        }
    }

    /** The texts on the screen of the activity, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
