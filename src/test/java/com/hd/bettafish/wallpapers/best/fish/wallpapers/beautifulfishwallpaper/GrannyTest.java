/*
 * Checks the granny screen. Its texts come from the padssicily store. One link button falls back
 * to a plain view intent when nothing resolves the preferred URI, another opens in the package
 * that does resolve it, and a third closes the screen.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrannyTest {
    @Test
    public void showsTheSettingsTextsAndOpensLinksInThePreferredAppOrTheFallback() throws Exception {
        pagina app = (pagina) Launcher.launch();
        SharedPreferences prefs = app.getSharedPreferences("padssicily", 0);
        granny links = Robolectric.buildActivity(granny.class, new Intent(app, granny.class)).setup().get();
        // Opening the screen sets financed to the pedestal value.
        assertEquals(prefs.getString("pedestal", ""), prefs.getString("financed", ""));
        // Pairs each TextView with its store key; darsh and recall both show the rishi string.
        int[] texts = {R.id.nyse, R.id.kellogg, R.id.portal, R.id.nanak, R.id.legacy, R.id.predictive, R.id.newcomers,
                R.id.line, R.id.production, R.id.darsh, R.id.recall};
        String[] keys = {"swapping", "rentals", "righteous", "abhinanda", "displaying", "scripts", "amplifier",
                "ministries", "balvindrabalvinder", "rishi", "rishi"};
        for (int i = 0; i < texts.length; i++)
            assertEquals(prefs.getString(keys[i], ""), ((TextView) links.findViewById(texts[i])).getText().toString());

        // Nothing resolves the chanchal target, so the started intent carries adopting plus nudes
        // and has no component, which leaves the choice of app to the system.
        links.findViewById(R.id.chanchal).performClick();
        Intent fallback = shadowOf(links).getNextStartedActivity();
        assertEquals(Uri.parse(prefs.getString("adopting", "") + prefs.getString("nudes", "")), fallback.getData());
        assertNull(fallback.getComponent());

        // A resolver entry for the lover plus needing URI in the england package lets the trials
        // click target that package directly.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = prefs.getString("england", "");
        Uri preferred = Uri.parse(prefs.getString("lover", "") + prefs.getString("needing", ""));
        shadowOf(links.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, preferred), store);
        links.findViewById(R.id.trials).performClick();
        Intent opened = shadowOf(links).getNextStartedActivity();
        assertEquals(preferred, opened.getData());
        assertEquals(prefs.getString("england", ""), opened.getComponent().getPackageName());
        // The started intent must also carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The warmer button closes the screen.
        links.findViewById(R.id.warmer).performClick();
        assertTrue(links.isFinishing());
    }
}
