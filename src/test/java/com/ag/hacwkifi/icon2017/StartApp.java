/*
 * Walks the app screen by screen. Each activity is built from the intent the previous one started
 * and driven by a tap where it needs one. Real and fake time are then advanced until it starts
 * another screen; the walk ends when a screen starts nothing within its steps. Text snapshots of
 * the activity and its own dialogs decide when to print and draw, and the native graphics mode
 * lets draw produce real pixels for the screenshots. The screen counter numbers each file, so
 * screenshots sort in the order they were visited.
 */
package com.ag.hacwkifi.icon2017;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, as Android does: HacApp, then the manifest's launcher
 * activity, with the clock running. The networks named in -Dnetworks are what the wifi scan finds;
 * it taps Scan, then the first network, and follows each screen to the last. Each screen's texts
 * are printed and its screenshot is written to target/screens/.
 * Run: mvn -B test -Dtest=StartApp -Dnetworks=HomeNet,CafeWifi
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /**
     * Counts the screens visited; the count starts each screenshot's file name.
     */
    private int screen;
    /**
     * The texts last printed; show skips a screen whose texts are unchanged.
     */
    private String printed = "";

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These names are used when -Dnetworks is not set.
        found(System.getProperty("networks", "HomeNet,CafeWifi").split(","));
        new File("target/screens").mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The first intent is the manifest's launcher; the loop ends when a screen starts nothing
        // within its steps.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            screen++;
            // Scan is tapped on the wifi list. On a ListActivity the rows get 2 s to appear, the
            // screen is shown, and the first row is tapped.
            if (activity instanceof WifiListActivity) {
                activity.findViewById(R.id.buttonScan).performClick();
            } else if (activity instanceof ListActivity) {
                idle(2000);
                show(activity);
                shadowOf(((ListActivity) activity).getListView()).performItemClick(0);
            }
            // The page and failure screens come last: they get 80 steps, which is 8 s of fake
            // time. Other screens get up to 2000 steps, or 200 s.
            boolean last = activity instanceof FakeGoogleActivity || activity instanceof FailedActivity;
            String before = "";
            intent = null;
            // Fake time runs five times as fast as real time; DemoActivity's timer runs in real time.
            for (int step = 1; intent == null && step <= (last ? 80 : 2000); step++) {
                Thread.sleep(20);
                idle(100);
                intent = shadowOf(activity).getNextStartedActivity();
                // Every fifth step, which is 500 ms of fake time, text unchanged since the last
                // check counts as settled and is shown; show itself skips repeats.
                if (step % 5 == 0) {
                    String now = texts(activity);
                    if (now.equals(before)) {
                        show(activity);
                    }
                    before = now;
                }
            }
            // Shows the final state before the next screen, or at the end of the walk.
            show(activity);
        }
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose context wraps this activity belong to it; dialogs of earlier
            // screens are left out.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        for (View root : roots(activity)) {
            collect(root, texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view adds nothing, nor does anything inside it. A non-empty TextView's text or
        // a WebView's URL stands for that view, and only view groups are searched further.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append("\n    ").append(((TextView) view).getText());
        } else if (view instanceof WebView) {
            texts.append("\n    [page ").append(((WebView) view).getUrl()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen's texts where they changed, and writes its screenshot. */
    private void show(Activity activity) throws Exception {
        String texts = texts(activity);
        if (texts.equals(printed)) {
            return;
        }
        printed = texts;
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + texts);
        View decor = activity.getWindow().getDecorView();
        // The bitmap is the size of the decor view, and each root, including a smaller dialog
        // window, is drawn centred in it. Example: a 1080×1920 decor and a 900×600 dialog give a
        // translation of (90, 660).
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        for (View root : roots(activity)) {
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        // Files are named by screen number and class, for example 3-DisplayList.png; a later show
        // of the same screen overwrites the file.
        try (OutputStream out = new FileOutputStream("target/screens/" + screen + "-" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
