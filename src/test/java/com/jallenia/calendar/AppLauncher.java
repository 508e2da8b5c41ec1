/*
 * Drives the whole app under Robolectric from its launcher intent and reports the screen that ends
 * up in front. start points the app at a local stub backend through a system property and grants
 * every requested permission. It then polls: each tick advances the paused main looper and takes
 * the next started intent, building explicit ones with run and only logging implicit ones. When
 * the time budget runs out, it dumps the visible view tree through print and renders the decor
 * view to a PNG. The stub server is stopped in every case.
 */
package com.jallenia.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallenia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs the app as Android would, under Robolectric (the host). Starts the backend
 * stand-in, creates App (from the manifest), starts the manifest's launcher activity, follows every
 * activity the app starts (the user allows the permissions it asks for), lets the main looper and background work run for a bounded time, then
 * prints the screen in front (view tree with ids and texts) and writes target/screens/NAME.png.
 * mvn -B -q -ntp test -Dtest=AppLauncher [-Dstart.seconds=8]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // This is set before any activity is built, so code that reads jallenia.api.url sees the
        // stub address.
        System.setProperty("jallenia.api.url", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the user allows what the app asks for (location, storage, ...)
            String[] asked = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity front = run(launch);
            // start.seconds defaults to 8, giving an 8000 ms loop.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 8);
            while (System.currentTimeMillis() < end) {
                Thread.sleep(20);
                // With the looper paused, nothing runs on the main thread unless it is idled here.
                // The sleep gives background threads real time, and idleFor advances the main
                // clock by 50 ms per tick.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Intent next = shadowOf(app).getNextStartedActivity();
                // An implicit intent has no component to build, so front stays on the current
                // activity.
                if (next != null && next.getComponent() == null) {
                    // an implicit intent: another app (settings, browser, ...) would handle it
                    System.out.println("started outside the app: " + next);
                } else if (next != null) {
                    System.out.println("started " + next.getComponent().getClassName());
                    // The newest started activity becomes the one whose screen is printed and
                    // drawn at the end.
                    front = run(next);
                }
            }
            View root = front.getWindow().getDecorView();
            System.out.println("screen: " + front.getClass().getName() + (front.isFinishing() ? " (finishing)" : ""));
            print(root, 0);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/" + front.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("png: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity run(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible, so the returned activity is
        // attached and laid out.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    private static void print(View v, int depth) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that are not resource entries; the name is then
            // left out and the line is still printed.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
