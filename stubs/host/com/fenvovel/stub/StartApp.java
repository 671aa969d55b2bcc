/*
 * The start command of the app in its host (not a test): starts the stand-in server, launches the
 * launcher activity through the manifest in Robolectric (the manifest's Application runs first),
 * follows the activities it starts up to the splash screen, and prints what each screen shows.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.fenvovel.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final String LAUNCHER = "com.fenvovel.scout.app.ScoutActivity";
    static final String SPLASH = "SplashActivity";
    /** How long a screen may take to start the next one, in milliseconds. */
    static final long WAIT = 10000;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(app, LAUNCHER));
        }
        for (int hop = 0; intent != null && hop < 10; hop++) {
            Activity activity = launch(intent);
            show(activity);
            intent = activity.getClass().getSimpleName().equals(SPLASH) ? null : nextStarted(activity);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("starting " + name);
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the screen's background work (its requests to the stand-in server) finish and post
        // back: waits until it starts another screen or what it shows has settled.
        String shown = "";
        int same = 0;
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end && same < 10
                && shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
            StringBuilder now = new StringBuilder();
            texts(activity.getWindow().getDecorView(), now);
            same = now.length() > 0 && now.toString().equals(shown) ? same + 1 : 0;
            shown = now.toString();
        }
        return activity;
    }

    /** The next activity the screen starts, waiting while its background work runs. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity.getTitle() != null && activity.getTitle().length() > 0) {
            System.out.println("  title: " + activity.getTitle());
        }
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void texts(View view, StringBuilder out) {
        if (view.isShown() && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
