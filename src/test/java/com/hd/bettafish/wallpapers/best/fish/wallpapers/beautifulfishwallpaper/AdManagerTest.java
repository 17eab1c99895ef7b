/*
 * Exercises AdManager through the launched app: AdConfig parsing of eight-field records, one show
 * per configured network, the frequency cap, fallback among three placement and record pairs in
 * loadInterstitial, and the remote config kept under a Firebase Realtime Database path.
 * Impressions are read back with AdManager.impressionCount, and dated counters written into the
 * padssicily store steer selection. The remote-config test writes to the same database node the
 * app reads, so clearRemoteConfig empties that node after every test.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private pagina app;
    private SharedPreferences prefs;

    /**
     * Every test begins with a full launch, so pagina's startup has filled the padssicily store
     * and prepared AdManager; records, placements and markers are then read from that store by
     * key.
     */
    @Before
    public void startApp() throws Exception {
        app = (pagina) Launcher.launch();
        prefs = app.getSharedPreferences("padssicily", 0);
    }

    /**
     * Builds a per-day counter key from the counter name, today's date as yyyy-mm-dd with the
     * dashes removed, and then the placement; writing a value under this key presets today's count
     * for that placement.
     */
    static String today(String counter, String placement) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
    }

    private long shown(String placement) {
        return AdManager.impressionCount(app, placement);
    }

    @Test
    public void recordsParseIntoLimitsCapAndNetwork() {
        // Fields are trimmed and read in this order: impression limit, click limit, turbine,
        // showUpto, showEv, showAfter, network, unit id; the network is lowercased, and a showEv
        // of 0 comes out as 1.
        AdConfig good = new AdConfig(" 5, 2, 7, 3, 0, 9, AdMob , unit#1 ");
        assertEquals(5, good.impressionLimit);
        assertEquals(2, good.clickLimit);
        assertEquals(7, good.turbine);
        assertEquals(3, good.showUpto);
        assertEquals(1, good.showEv);
        assertEquals(9, good.showAfter);
        assertEquals("admob", good.adType);
        assertEquals("unit#1", good.adUnitId);
        // Each of these leaves the record empty, with every limit at 0 and both strings empty, so
        // it can never be picked: seven fields, a non-number, or a blank or non-numeric showUpto
        // or showAfter.
        for (String bad : new String[]{"5,2,7,3,4,9,admob", "five,2,7,3,4,9,admob,unit", "5,2,7, ,4,9,admob,unit",
                "5,2,7,x,4,9,admob,unit", "5,2,7,3,4, ,admob,unit"}) {
            AdConfig record = new AdConfig(bad);
            assertEquals(0, record.impressionLimit + record.clickLimit + record.showEv);
            assertEquals("", record.adType + record.adUnitId);
        }
    }

    @Test
    public void eachNetworkLoadsShowsAndCountsOncePerShow() throws Exception {
        // The francesco placement keeps a running total across all networks, so it is 0 before the
        // loop and i+1 after the i-th show.
        assertEquals(0, shown(prefs.getString("francesco", "")));
        String[] configs = {"arijit14", "arijit15", "arijit16"};
        for (int i = 0; i < configs.length; i++) {
            assertTrue(AdManager.showInterstitial(app, "net" + i, prefs.getString(configs[i], ""), null, null, null, null));
            Launcher.settle();
            assertEquals(configs[i], 1, shown("net" + i));
            assertEquals(i + 1, shown(prefs.getString("francesco", "")));
        }
        // Once the shown ads have closed, financed holds the value stored under mayanka.
        assertEquals(prefs.getString("mayanka", ""), prefs.getString("financed", ""));
    }

    @Test
    public void frequencyCapShowsAfterShowUptoThenEveryShowEvWithinThePlacementLimit() throws Exception {
        // With showUpto 2 and showEv 3, calls 1 and 2 are skipped, call 3 shows, and then every
        // third call shows (call 6), giving counts 0,0,1,1,1,2.
        String config = "10,3,0,2,3,100,admob,ca-app-pub-1/2";
        long[] expected = {0, 0, 1, 1, 1, 2};
        for (long count : expected) {
            AdManager.showInterstitial(app, "capped", config, null, null, null, null);
            Launcher.settle();
            assertEquals(count, shown("capped"));
        }
        // The lamp placement stays at 0 after three calls, even with a record that would show on
        // every call.
        String placement = prefs.getString("lamp", "");
        for (int i = 0; i < 3; i++) {
            AdManager.showInterstitial(app, placement, "10,3,0,0,1,1,admob,ca-app-pub-1/3", null, null, null, null);
            Launcher.settle();
        }
        assertEquals(0, shown(placement));
    }

    @Test
    public void selectionSkipsConfigsPastTodaysLimitsOrWithoutFill() throws Exception {
        String admob = prefs.getString("arijit11", "");
        // Presetting today's milap counter for first to 10 and the equipment counter for second to
        // 3 makes both ineligible, so the third pair is the one loaded and shown.
        prefs.edit().putLong(today("milap", "first"), 10).putLong(today("equipment", "second"), 3).apply();
        assertTrue(AdManager.loadInterstitial(app, "first", admob, "second", admob, "third", admob, true));
        Launcher.settle();
        assertEquals(1, shown("third"));

        // The unfillable unit makes the load fail; the failed placement's count is set to 9999,
        // past any limit, and loading moves on to next.
        assertTrue(AdManager.loadInterstitial(app, "nofill", "10,3,0,0,1,100,admob,bad-unit", "next", admob, "last", admob, true));
        Launcher.settle();
        assertEquals(9999, shown("nofill"));
        assertEquals(1, shown("next"));
        // With nofill at 9999, an empty record and a null record, no candidate remains, so
        // loadInterstitial returns false.
        assertFalse(AdManager.loadInterstitial(app, "nofill", "10,3,0,0,1,100,admob,bad-unit", "x", "", "y", null, true));

        // An unrecognised network and the prob network with a unit lacking '#' both still return
        // true; the admob load that follows each must show once, so neither leaves anything behind
        // that blocks it.
        String[] loadsNothing = {"10,3,0,0,1,100,othernet,unit", "10,3,0,0,1,100," + prefs.getString("prob", "") + ",nohash"};
        for (int i = 0; i < loadsNothing.length; i++) {
            assertTrue(AdManager.loadInterstitial(app, "odd", loadsNothing[i], null, null, null, null, true));
            assertTrue(AdManager.loadInterstitial(app, "after" + i, admob, null, null, null, null, true));
            Launcher.settle();
            assertEquals(loadsNothing[i], 1, shown("after" + i));
        }
    }

    @Test
    public void remoteConfigIsUploadedKeptOrFetchedAndApplied() throws Exception {
        DatabaseReference remote = FirebaseDatabase.getInstance()
                .getReference(prefs.getString("firewalls", "") + prefs.getString("rookie", ""));
        Gson gson = new Gson();
        String local = prefs.getString("scotch", "");
        long version = Long.parseLong(prefs.getString("bluegrass", ""));

        // With the node empty, the launch uploads the app's own config: the bluegrass version in
        // flair and the records in floors, where glad11 holds the arijit11 record.
        remote.setValue(null);
        Launcher.launch();
        VersionedConfig[] read = new VersionedConfig[1];
        remote.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                read[0] = snapshot.getValue(VersionedConfig.class);
            }

            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        Launcher.settle();
        assertEquals(version, read[0].flair);
        assertEquals(prefs.getString("arijit11", ""), read[0].floors.glad11);

        // A Gson round trip gives an independent copy to edit.
        VersionedConfig stored = gson.fromJson(gson.toJson(read[0]), VersionedConfig.class);
        stored.floors.karma = 0;
        remote.setValue(stored);
        // The remote copy has the same version as the app's, so it is not applied: the local
        // scotch JSON is unchanged and ads stay on despite karma 0.
        Launcher.launch();
        assertEquals(local, prefs.getString("scotch", ""));
        assertTrue(AdManager.adsEnabled);

        // A higher version is applied: houghton takes the new version, scotch takes the new
        // records, and karma 0 turns ads off, so showInterstitial returns false.
        stored.flair = version + 1;
        remote.setValue(stored);
        Launcher.launch();
        assertEquals(version + 1, prefs.getLong("houghton", 0));
        assertEquals(0, gson.fromJson(prefs.getString("scotch", ""), RemoteConfig.class).karma);
        assertFalse(AdManager.adsEnabled);
        assertFalse(AdManager.showInterstitial(app, "off", prefs.getString("arijit11", ""), null, null, null, null));

        // The next version sets karma to 100, which turns ads back on; with leonardo set to the
        // dynamic value, the launch shows a toast whose text equals the hemanga string.
        stored.flair = version + 2;
        stored.floors.karma = 100;
        stored.floors.leonardo = prefs.getString("dynamic", "");
        stored.floors.glad11 = "10,3,0,0,1,100,othernet,unit";
        remote.setValue(stored);
        Launcher.launch();
        assertTrue(AdManager.adsEnabled);
        assertEquals(prefs.getString("hemanga", ""), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Empties the remote node so that no test starts with a config uploaded or versioned by an
     * earlier one.
     */
    @After
    public void clearRemoteConfig() {
        FirebaseDatabase.getInstance().getReference(prefs.getString("firewalls", "") + prefs.getString("rookie", "")).setValue(null);
    }
}
