/*
 * Drives the ounces screen. Its message and buttons follow a three-step cycle by launch count. Its
 * agnes button rates, opens a link or lists links depending on the mode, and its ocean button
 * shows an ad or finishes. Each open counts as a launch, so the order of open() calls inside a
 * test selects the mode.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OuncesTest {
    private pagina app;
    private SharedPreferences prefs;

    @Before
    public void startApp() throws Exception {
        app = (pagina) Launcher.launch();
        prefs = app.getSharedPreferences("padssicily", 0);
    }

    /**
     * Builds, creates, starts and resumes the screen, then lets its background work finish; each
     * call counts as one more launch.
     */
    private ActivityController<ounces> open() throws Exception {
        ActivityController<ounces> screen = Robolectric.buildActivity(ounces.class, new Intent(app, ounces.class)).setup();
        Launcher.settle();
        return screen;
    }

    /**
     * Pausing and then resuming acts as leaving the screen and coming back, which is when it
     * checks the financed marker.
     */
    private void comeBack(ActivityController<ounces> screen) {
        screen.pause().resume();
    }

    @Test
    public void launchesCycleThroughRateLinkAndListUntilRated() throws Exception {
        // Launch n shows the message under isolates, aboriginal or suman, picked by (n-1) mod 3.
        // Edge is visible only with isolates, and ocean on every launch except the fourth. Setting
        // nickel to 1 before launch 5 leaves the cycle going as before.
        String[] messages = {"isolates", "aboriginal", "suman", "isolates", "aboriginal", "suman"};
        for (int launch = 1; launch <= 6; launch++) {
            if (launch == 5) prefs.edit().putLong("nickel", 1).apply();
            ounces screen = open().get();
            assertEquals(prefs.getString(messages[launch - 1], ""), ((TextView) screen.findViewById(R.id.ramanuja)).getText());
            assertEquals(messages[launch - 1].equals("isolates"), screen.findViewById(R.id.edge).getVisibility() == View.VISIBLE);
            assertEquals(launch != 4, screen.findViewById(R.id.ocean).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void rateModeAsksForAReviewAndFallsBackToTheStorePage() throws Exception {
        // The first open is in rate mode.
        ActivityController<ounces> screen = open();
        screen.get().findViewById(R.id.agnes).performClick();
        Launcher.settle();
        // After the review request, the only activity started is the store page for the app
        // (adopting plus the package name), and nickel becomes 1.
        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Uri.parse(prefs.getString("adopting", "") + app.getPackageName()), store.getData());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        assertEquals(1, prefs.getLong("nickel", 0));
        // After rating, ocean reads BACK and only finishes the screen.
        Button back = screen.get().findViewById(R.id.ocean);
        assertEquals("BACK", back.getText());
        back.performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void linkModeOpensThePrefixedSentenceAndListModeOpensTheLinks() throws Exception {
        // The first, unused open takes up rate mode, so the second open is link mode: agnes opens
        // inflation plus sentence, and returning from it finishes the screen.
        open();
        ActivityController<ounces> link = open();
        link.get().findViewById(R.id.agnes).performClick();
        assertEquals(Uri.parse(prefs.getString("inflation", "") + prefs.getString("sentence", "")),
                shadowOf(link.get()).getNextStartedActivity().getData());
        comeBack(link);
        assertTrue(link.get().isFinishing());

        // The third open is list mode, which starts granny.
        ounces list = open().get();
        list.findViewById(R.id.agnes).performClick();
        assertEquals(granny.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Two more opens reach link mode again; with an all-digit sentence, the URI prefix
        // switches to required.
        open();
        ounces digits = open().get();
        prefs.edit().putString("sentence", "12345").apply();
        digits.findViewById(R.id.agnes).performClick();
        assertEquals(Uri.parse(prefs.getString("required", "") + "12345"), shadowOf(digits).getNextStartedActivity().getData());
    }

    @Test
    public void closeShowsAnAdOrFinishesAndComingBackFinishesOnAMarker() throws Exception {
        // uncle names the placement that the close button uses.
        String placement = prefs.getString("uncle", "");
        ActivityController<ounces> screen = open();
        // Close shows an ad instead of finishing, counts one impression and sets financed to the
        // mayanka value.
        screen.get().findViewById(R.id.ocean).performClick();
        Launcher.settle();
        assertFalse(screen.get().isFinishing());
        assertEquals(1, AdManager.impressionCount(screen.get(), placement));
        assertEquals(prefs.getString("mayanka", ""), prefs.getString("financed", ""));

        // Returning finishes the screen when financed holds the pedestal, mayanka or renal value,
        // and leaves it open for deter.
        for (String marker : new String[]{"deter", "pedestal", "mayanka", "renal"}) {
            screen = open();
            prefs.edit().putString("financed", prefs.getString(marker, "")).apply();
            comeBack(screen);
            assertEquals(!marker.equals("deter"), screen.get().isFinishing());
        }

        Gson gson = new Gson();
        RemoteConfig config = gson.fromJson(prefs.getString("scotch", ""), RemoteConfig.class);
        // Clearing glad21 to glad23 in the stored config leaves close with no ad record, so it
        // finishes at once.
        config.glad21 = config.glad22 = config.glad23 = null;
        prefs.edit().putString("scotch", gson.toJson(config)).apply();
        screen = open();
        screen.get().findViewById(R.id.ocean).performClick();
        assertTrue(screen.get().isFinishing());
    }
}
