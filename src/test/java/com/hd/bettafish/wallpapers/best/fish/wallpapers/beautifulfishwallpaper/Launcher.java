package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part only: starts the manifest's LAUNCHER activity as Android would, under Robolectric,
 * lets its main looper and background work run, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    /** Starts the LAUNCHER activity of the manifest with the intent that Android would give it. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper while background work (image decodes, Play's review client) ends. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            String line = view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")";
            if (view instanceof TextView) line += ": " + ((TextView) view).getText();
            if (view instanceof Gallery) line += ": " + ((Gallery) view).getCount() + " wallpapers, selected "
                    + ((Gallery) view).getSelectedItemPosition();
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
                line += ": image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                        + ((ImageView) view).getDrawable().getIntrinsicHeight();
            System.out.println("  " + line);
        }
        if (view instanceof ViewGroup && !(view instanceof Gallery))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
