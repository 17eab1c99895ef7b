/*
 * Tests the main wallpaper screen. Startup fills the padssicily store, and the gallery decodes a
 * preview of the selected image on a background AsyncTask. The set, share and save actions each
 * write the selected image somewhere and then open ounces. Images are told apart by the top-left
 * pixel of their drawable, read through colourOf, and calls to the gallery adapter's getView drive
 * the scroll ads. launchWithStorage grants storage access and selects image 1, so the three
 * actions work on a known picture.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PaginaTest {
    /**
     * Decodes the drawable named at that position of the samurai array and returns its top-left
     * pixel, which is enough to tell the images apart in these tests.
     */
    private static int colourOf(pagina p, int position) {
        return BitmapFactory.decodeResource(p.getResources(), p.getResources().getIdentifier(
                p.getResources().getStringArray(R.array.samurai)[position], "drawable", p.getPackageName())).getPixel(0, 0);
    }

    /**
     * Permissions are granted before launch so the screen starts with storage access; selecting
     * image 1 and settling lets that image's decode finish.
     */
    private static pagina launchWithStorage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pagina p = (pagina) Launcher.launch();
        ((Gallery) p.findViewById(R.id.rims)).setSelection(1);
        Launcher.settle();
        return p;
    }

    @Test
    public void startLoadsSettingsAndShowsGallery() throws Exception {
        pagina p = (pagina) Launcher.launch();
        SharedPreferences prefs = p.getSharedPreferences("padssicily", 0);
        // Each of these keys must hold a non-empty string after startup.
        for (String key : ("bluegrass labeling guards realtones cows challenger liar notice scarf prob lamp juicy boss plunge"
                + " uncle userpic gemstones spam pointless dubbed sambaran communal aluminum sweep sony taboo incorrect escorts"
                + " francesco deter simulated pedestal mayanka renal firewalls rookie udar dynamic sentence normalized ionic"
                + " wrist hemanga jail topology savanna utsav noodles dwarakadaas shaukat aboriginal suman isolates crawl"
                + " troubles required inflation england adopting lover swapping rentals rishi righteous abhinanda displaying"
                + " scripts amplifier ministries balvindrabalvinder nudes cops sheikh poker make brussels wound needing").split(" "))
            assertFalse(key, prefs.getString(key, "").isEmpty());
        // The step is 1 except at each x6, where it jumps by 5 (16 to 21, 26 to 31), so the loop
        // covers the 18 record keys arijit11-16, 21-26 and 31-36; each record must have eight
        // comma fields.
        for (int i = 11; i <= 36; i += (i % 10 == 6) ? 5 : 1)
            assertEquals(prefs.getString("arijit" + i, ""), 8, prefs.getString("arijit" + i, "").split(",").length);
        // houghton holds the config version as a long equal to the bluegrass string.
        assertEquals(prefs.getString("bluegrass", ""), String.valueOf(prefs.getLong("houghton", 0)));
        assertNotNull(AdManager.admobInterstitial);
        assertNotNull(p.findViewById(R.id.adView));
        assertEquals(p.getResources().getStringArray(R.array.verb).length, ((Gallery) p.findViewById(R.id.rims)).getCount());
        Bitmap preview = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.gagandeep)).getDrawable()).getBitmap();
        // The preview starts on image 0.
        assertEquals(colourOf(p, 0), preview.getPixel(0, 0));
    }

    @Test
    public void selectingCancelsTheOlderDecodeAndPreviewsTheNewest() throws Exception {
        // Holding AsyncTask work in a paused executor lets the test choose when each decode runs.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        pagina p = (pagina) Launcher.launch();
        Gallery gallery = p.findViewById(R.id.rims);
        gallery.setSelection(1);
        Launcher.settle();
        gallery.setSelection(2);
        Launcher.settle();
        // The first two queued decodes belong to selections that have already been replaced, so
        // running them leaves the preview empty.
        background.runNext();
        background.runNext();
        Launcher.settle();
        assertNull(((ImageView) p.findViewById(R.id.gagandeep)).getDrawable());
        // Only the decode for the newest selection, image 2, reaches the preview.
        background.runAll();
        Launcher.settle();
        Bitmap preview = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.gagandeep)).getDrawable()).getBitmap();
        assertEquals(colourOf(p, 2), preview.getPixel(0, 0));
        background.shutdown();
    }

    /**
     * Native graphics mode gives real pixels for the bitmaps and real text measurement for the
     * buttons.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setAsWallpaperAppliesTheChosenScreensAndCounts() throws Exception {
        pagina p = launchWithStorage();
        WallpaperManager wallpapers = WallpaperManager.getInstance(p);
        // Expected flags per button: home sets system only, lock sets lock only, and both sets
        // both.
        int[][] flags = {{WallpaperManager.FLAG_SYSTEM}, {WallpaperManager.FLAG_LOCK},
                {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}};
        int[] buttons = {R.id.home_screen, R.id.lock_screen, R.id.home_and_lock_screen};
        for (int i = 0; i < 3; i++) {
            // The reset makes each round see only what that click set.
            shadowOf(wallpapers).reset();
            p.findViewById(R.id.dominate).performClick();
            Launcher.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            Button label = dialog.findViewById(buttons[i]);
            // The label is measured as it is displayed, after its transformation; its width minus
            // padding must hold the whole text so nothing is cut off.
            String shown = label.getTransformationMethod().getTransformation(label.getText(), label).toString();
            assertTrue(shown, label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight()
                    >= label.getPaint().measureText(shown));
            // The dialog must be narrower than the screen.
            assertTrue(dialog.getWindow().getDecorView().getWidth() < p.getResources().getDisplayMetrics().widthPixels);
            label.performClick();
            assertFalse(dialog.isShowing());
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                Bitmap set = shadowOf(wallpapers).getBitmap(flag);
                // A flag is wanted when it is the button's first flag or the button sets two
                // flags. For example, with lock_screen, SYSTEM is unwanted and LOCK is wanted, and
                // LOCK must hold image 1.
                boolean wanted = flag == flags[i][0] || flags[i].length == 2;
                assertEquals(wanted, set != null && set.getPixel(0, 0) == colourOf(p, 1));
            }
            // Every apply goes on to ounces.
            assertEquals(ounces.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        }
        SharedPreferences prefs = p.getSharedPreferences("padssicily", 0);
        // Three applies raise both stalls and circular to 3, and jagannath is left holding the
        // noodles value.
        assertEquals(3, prefs.getLong("stalls", 0));
        assertEquals(3, prefs.getLong("circular", 0));
        assertEquals(prefs.getString("noodles", ""), prefs.getString("jagannath", ""));

        // Closing the dialog applies nothing, so stalls stays at 3.
        p.findViewById(R.id.dominate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, prefs.getLong("stalls", 0));
    }

    @Test
    public void shareWritesTheJpegAndOpensTheChooser() throws Exception {
        pagina p = launchWithStorage();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The share's media insert comes back as id 1 (checked below), so this stream receives the
        // JPEG it writes.
        shadowOf(p.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        p.findViewById(R.id.fullerton).performClick();
        Launcher.settle();
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap jpeg = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // The ints go to the double overload and must lie within 0x030303 of each other as
        // numbers, which leaves room for JPEG rounding.
        assertEquals(colourOf(p, 1), jpeg.getPixel(0, 0), 0x030303);
    }

    @Test
    public void saveWritesTheNamedJpegIntoDownloads() throws Exception {
        pagina p = launchWithStorage();
        p.findViewById(R.id.visiting).performClick();
        Launcher.settle();
        SharedPreferences prefs = p.getSharedPreferences("padssicily", 0);
        // Expected file name: jail with its spaces removed, then savanna, then the samurai name of
        // image 1, then utsav.
        String name = prefs.getString("jail", "").replace(" ", "") + prefs.getString("savanna", "")
                + p.getResources().getStringArray(R.array.samurai)[1] + prefs.getString("utsav", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        assertTrue(saved.getPath(), saved.exists());
        assertEquals(colourOf(p, 1), BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0), 0x030303);
        // jagannath ends up as dwarakadaas followed by the file name.
        assertEquals(prefs.getString("dwarakadaas", "") + name, prefs.getString("jagannath", ""));
        assertEquals(ounces.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryRowsShowAnAdAtThe33rdAndThenEvery26th() throws Exception {
        pagina p = (pagina) Launcher.launch();
        Gallery gallery = p.findViewById(R.id.rims);
        // Counting from 0 starts the trace fresh: the 33rd getView shows an ad, and then every
        // 26th after it does (the 59th, then the 85th).
        p.scrollCount = 0;
        for (int i = 0; i < 32; i++) gallery.getAdapter().getView(0, null, gallery);
        Launcher.settle();
        assertEquals(0, AdManager.impressionCount(p, p.placement1));
        gallery.getAdapter().getView(0, null, gallery);
        Launcher.settle();
        assertEquals(1, AdManager.impressionCount(p, p.placement1));
        for (int i = 0; i < 25; i++) gallery.getAdapter().getView(0, null, gallery);
        Launcher.settle();
        assertEquals(1, AdManager.impressionCount(p, p.placement1));
        gallery.getAdapter().getView(0, null, gallery);
        Launcher.settle();
        assertEquals(2, AdManager.impressionCount(p, p.placement1));

        SharedPreferences prefs = p.getSharedPreferences("padssicily", 0);
        // Setting today's milap counters for placement1 and the spam placement to 10 rules both
        // out, so the ad on the 85th row goes to the boss placement.
        prefs.edit().putLong(AdManagerTest.today("milap", p.placement1), 10)
                .putLong(AdManagerTest.today("milap", prefs.getString("spam", "")), 10).apply();
        for (int i = 0; i < 26; i++) gallery.getAdapter().getView(0, null, gallery);
        Launcher.settle();
        assertEquals(1, AdManager.impressionCount(p, prefs.getString("boss", "")));
    }
}
