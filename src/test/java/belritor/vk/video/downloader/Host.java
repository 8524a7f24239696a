package belritor.vk.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part: each test is a new process, and main starts from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    protected Application app;
    /** The controller of the main started last, to pause and resume it as Android would. */
    public static ActivityController<main> controller;

    /** Robolectric keeps static fields between tests; a new process starts without main's. */
    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Field f : main.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                continue;
            f.setAccessible(true);
            if (f.getType() == boolean.class)
                f.setBoolean(null, f.getName().equals("isFirst"));
            else if (!f.getType().isPrimitive())
                f.set(null, null);
        }
    }

    /** Starts main as the launcher does and lets its layout, create and resume events run. */
    @SuppressWarnings("unchecked")
    public static main start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends main> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(main.class);
        controller = (ActivityController<main>) (ActivityController<?>) Robolectric.buildActivity(activity, launch).setup();
        idle(100);
        return main.mostCurrent;
    }

    /** Advances the main looper's clock, running what is due. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, for background work such as downloads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(10);
        }
    }

    /** The shown view under root whose text is that text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown())
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null)
                return v;
        }
        return null;
    }

    /** Copies text to the clipboard, as another app would. */
    public void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        idle(10);
    }

    public static void tap(Object view) {
        ((View) view).performClick();
        idle(50);
    }
}
