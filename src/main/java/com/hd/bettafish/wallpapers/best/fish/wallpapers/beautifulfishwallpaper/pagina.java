/*
 * Shows a horizontal gallery of wallpaper thumbnails with a large preview of the selected image,
 * and lets the user set it as wallpaper, share it, or save it to Downloads. At onCreate two string
 * arrays are turned into resource ids, one list feeding the Gallery adapter and the other indexed
 * by the same position for the preview decode and every action. Selecting an item cancels any
 * unfinished ImageLoadTask and starts a new one, whose bitmap replaces and recycles the previous
 * preview. Settings come from the "padssicily" preferences, and the wallpaper and save actions
 * update keys there before starting ounces. Interstitials are triggered from the adapter's getView
 * by a view counter and loaded again on each onResume after the first.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the Gallery selection listener and the click listener for the three action
 * buttons, so onCreate must fill the id lists, gallery and prefs before either callback can run.
 */
public class pagina extends AppCompatActivity 
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Bitmap currently shown in previewView; this activity owns it and recycles it when a newer
     * decode replaces it.
     */
    private Bitmap currentBitmap;
    // When set, selection changes don't start a new decode.
    boolean skipLoad;

    /**
     * Thumbnail drawable ids resolved from R.array.verb; the adapter's item count is this list's
     * size.
     */
    private ArrayList<Integer> adapterImageIds;
    /**
     * Full image ids resolved from R.array.samurai and indexed by gallery position, so both arrays
     * must resolve entries in matching order and count for a thumbnail to map to its image.
     */
    private ArrayList<Integer> imageResIds;
    private Gallery gallery;
    private ImageView previewView;
    /**
     * Current preview decode; null before the first selection and after a decode has been shown.
     */
    private ImageLoadTask loadTask;
    /**
     * Fallback text for "bluegrass" when quality is parsed in onCreate.
     */
    String defaultQuality;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String financedValue;
    String placement3;
    String placement2;
    String sitesValue;
    String deterValue;
    String placement1;
    String namePrefix;
    String appName;
    String resourceType;
    /**
     * JPEG quality, 0 to 100, used by both shareImage and saveToDownloads.
     */
    int quality;
    /**
     * Number of onResume calls since onCreate; the first one is skipped for ad loading.
     */
    long resumeCount;
    String emptyString;
    /**
     * getView calls since the last interstitial or onResume, compared against the thresholds in
     * ImageAdapter.getView.
     */
    int scrollCount;
    /**
     * Interstitials triggered from getView; after the first, the threshold drops from more than 32
     * views to more than 25.
     */
    long adCounter;
    /**
     * This activity, set in onCreate, so anonymous listeners and AdManager calls can reach it.
     */
    AppCompatActivity activity;
    Activity activeActivity;
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling first keeps an older, slower decode from overwriting a newer selection:
        // moving from item 3 to item 4 aborts the decode for 3 and only the one for 4 can reach
        // the preview.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!skipLoad) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    /**
     * Inserts a new MediaStore image row, writes the bitmap as JPEG at `quality` through that
     * row's output stream, then offers the row's Uri to a share chooser. If writing throws, the
     * error is printed and no chooser opens.
     */
    private void shareImage(Bitmap bitmap) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outstream);
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }
    /**
     * Builds thumbnail views for the Gallery and also counts each getView call toward showing an
     * interstitial.
     */
    private class ImageAdapter extends BaseAdapter {
        pagina owner;
        ImageAdapter(pagina context) {
            owner = context;
            mLayoutInflater = context.getLayoutInflater();
        }

        /**
         * Sized by the thumbnail list, not by imageResIds.
         */
        public int getCount() {
            return owner.adapterImageIds.size();
        }

        /**
         * Returns the position itself; callers use positions to index imageResIds.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            SharedPreferences settings;




            this.owner.scrollCount++;


            // Trace with adCounter 0: scrollCount climbs to 33 on the 33rd call, the first clause
            // holds, an ad is shown, adCounter becomes 1 and scrollCount resets to 0; after that
            // an ad follows every 26th call.
            if (pagina.this.adCounter == 0 && this.owner.scrollCount>32

            || pagina.this.adCounter != 0 && this.owner.scrollCount> 25

            ) {
                settings = pagina.this.getSharedPreferences("padssicily", Context.MODE_PRIVATE);
                // This reads the JSON stored under "scotch" in "padssicily" and maps it into
                // RemoteConfig.
                RemoteConfig config = new Gson().fromJson(settings.getString("scotch", ""), RemoteConfig.class);
                // Incremented before showing, so the lower threshold of 25 applies from the next
                // call on.
                pagina.this.adCounter++;
                AdManager.showInterstitial(pagina.this.activity, pagina.this.placement1, config.glad11, pagina.this.placement2, config.glad12, pagina.this.placement3,config.glad13);
                this.owner.scrollCount=0;
            }




            int imageId = owner.adapterImageIds.get(position);
            ImageView image;
            // Reuses the recycled view when the Gallery supplies one; otherwise inflates
            // R.layout.nylon, whose root must be an ImageView for the cast to work.
            if (convertView == null) {
                image = (ImageView) mLayoutInflater.inflate(R.layout.nylon, parent, false);
            } else {
                image = (ImageView) convertView;
            }
            image.setImageResource(imageId);

            Drawable imageDrawable = image.getDrawable();
            // setImageResource can leave no drawable; that case is logged instead of dithered.
            if (imageDrawable != null) {
                imageDrawable.setDither(true);
            } else {
                Log.e("therein", String.format("summer", imageId, position));
            }
            return image;
        }
        private LayoutInflater mLayoutInflater;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Decodes one full image for a gallery position off the main thread into ARGB_8888. Options is
     * kept as a field so cancelDecode can stop a decode already in progress.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        pagina owner;
        BitmapFactory.Options options;

        ImageLoadTask(pagina context) {
            owner = context;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to abort the running decode; cancel(true) marks
         * the task cancelled so AsyncTask calls onCancelled instead of onPostExecute.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        /**
         * Returns null if cancelled before starting or if the decode runs out of memory.
         */
        protected Bitmap doInBackground(Integer... args) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(owner.getResources(),
                        owner.imageResIds.get(args[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            // A null result leaves the existing preview as it is.
            if (b == null) return;

            // mCancel catches a decode that was aborted yet still returned a bitmap; such a result
            // is recycled in the else branch instead of shown.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (owner.currentBitmap != null) {
                    // The old bitmap is recycled and replaced in the same main-thread call, so the
                    // view holds the new one before it next draws.
                    owner.currentBitmap.recycle();
                }

                final ImageView view = owner.previewView;
                view.setImageBitmap(b);

                owner.currentBitmap = b;

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the field means onItemSelected finds no pending decode to cancel.
                owner.loadTask = null;
            } else {
                b.recycle();
            }
        }
    }



    @Override
    public void onClick(View v) {
        // On API 24 and later a dialog offers home, lock or both, using WallpaperManager.setBitmap
        // with flags; older versions stream the selected raw resource straight to setWallpaper.
        if (v.getId() == R.id.dominate) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                showWallpaperDialog();
            }else {
                int position = gallery.getSelectedItemPosition();

                try (InputStream stream = getResources().openRawResource(imageResIds.get(position))) {
                    setWallpaper(stream);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    // On a read or set failure nothing below runs: no counters change and ounces
                    // is not started.
                    Log.e("bashir", e.getMessage());
                    return;
                }

                // After a successful set, "stalls" and "circular" each go up by one, "noodles" is
                // copied into "jagannath", and ounces opens; applyWallpaper repeats these steps.
                editor = prefs.edit();
                long stallsCount = prefs.getLong("stalls", 0);
                stallsCount++;
                editor.putLong("stalls", stallsCount);
                long circularCount = prefs.getLong("circular", 0);
                circularCount++;
                editor.putLong("circular", circularCount);
                editor.putString("jagannath", prefs.getString("noodles", emptyString));
                editor.apply();
                prefs = getSharedPreferences("padssicily", Context.MODE_PRIVATE);
                startActivity(new Intent(this, ounces.class));
            }

        } else if (v.getId() == R.id.fullerton) {
            // The full image is decoded before the permission check, then shared only if every
            // requested permission is granted; a denial does nothing.
            int currentSelected = gallery.getSelectedItemPosition();
            int resId = imageResIds.get(currentSelected);
            Bitmap bitmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(resId));
            Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                shareImage(bitmap);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continuing the request lets the system permission dialog appear
                            // again instead of stopping here.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();

        } else if (v.getId() == R.id.visiting) {

            // The file name is namePrefix + "savanna" + the R.array.samurai entry at this position
            // + "utsav"; with prefix "Fish", "_", "betta1" and "_hd" it becomes "Fish_betta1_hd".
            int currentSelected = gallery.getSelectedItemPosition();
            String ending = prefs.getString("utsav", emptyString);
            String fishName = prefs.getString("savanna", emptyString);
            int resId = imageResIds.get(currentSelected);
            Bitmap bitmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(resId));
            String[] fishNames = getResources().getStringArray(R.array.samurai);
            String name=namePrefix+ fishName + fishNames[currentSelected] + ending;
            Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                // A failed save returns before the preference write and
                                // navigation.
                                if (!saveToDownloads(bitmap,
                                        name,
                                        "")) return;
                                // On success "jagannath" is set to the "dwarakadaas" value
                                // followed by the saved file name.
                                activity.getSharedPreferences(
                                        "padssicily",
                                        Context.MODE_PRIVATE).edit().
                                        putString(
                                                "jagannath",
                                                prefs.getString("dwarakadaas",emptyString) +
                                                        name
                                        ).
                                        apply();
                                activity.startActivity(new Intent(activity, ounces.class));
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }
    /**
     * Writes the bitmap as a JPEG under the public Downloads folder. If storageDir is null, empty
     * or only spaces, the file goes straight into Downloads. A file with the same name is deleted
     * and replaced. Failures are printed, and the result tells whether the file was written.
     */
    private boolean saveToDownloads(Bitmap bitmap, String fname, String storageDir) {
        String downloadsPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String path=downloadsPath;
        if(storageDir!=null && !storageDir.equals("") &&  !storageDir.trim().equals(""))
            path=path+"/"+storageDir;
        File dir = new File(path);
        try {
            // If the folder cannot be made, opening the FileOutputStream below throws and the
            // method returns false.
            if(!dir.exists())
                dir.mkdirs();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        try {
            File file = new File(dir, fname);
            if (file.exists ()) file.delete ();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Looks up each name from both arrays as a resource of type resourceType in packageName.
     * getIdentifier returns 0 when nothing matches, and such names are skipped, so a list can end
     * up shorter than its array.
     */
    private void loadResourceIds(
            Resources resources,
            String packageName,
            int stringsID,
            int titlesID) {

        String [] titles = resources.getStringArray(titlesID);
        for (String title : titles) {
            int id = resources.getIdentifier(title, resourceType,
                    packageName);
            if (id != 0) adapterImageIds.add(id);
        }
        String [] files = resources.getStringArray(stringsID);
        for (String file : files) {
            int id = resources.getIdentifier(file, resourceType,
                    packageName);
            if (id != 0) imageResIds.add(id);
        }
    }

    /**
     * Shows a titleless dialog from R.layout.advertiser with home, lock, both and close controls;
     * each target button applies the wallpaper and then dismisses, and a touch outside or back
     * cancels.
     */
    private void showWallpaperDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.advertiser);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets the layout's own background and shape show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button buttonHomeScreen=dialog.findViewById(R.id.home_screen);
        Button buttonLockScreen=dialog.findViewById(R.id.lock_screen);
        Button buttonHomeLockScreen=dialog.findViewById(R.id.home_and_lock_screen);
        ImageView cancelImg=dialog.findViewById(R.id.close);

        buttonHomeLockScreen.setOnClickListener(v -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });

        cancelImg.setOnClickListener(v -> dialog.dismiss());

        buttonLockScreen.setOnClickListener(v -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });

        buttonHomeScreen.setOnClickListener(v -> {
            applyWallpaper("home");
            dialog.dismiss();
        });
    }



    /**
     * Decodes the selected full image and passes it to setBitmap with a null crop, so the whole
     * bitmap is used, and backup disabled. On success the same counter updates as the older path
     * run and ounces opens; an IOException shows its message in a toast and changes nothing.
     */
    private void applyWallpaper(String value) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();
        Bitmap bmp = BitmapFactory.decodeStream(getResources().openRawResource(imageResIds.get(position)));

        try {
            switch (value) {
                case "home_and_lock":
                    // Home is set first; if that call throws, the lock screen is not set.
                    wallpaperManager.setBitmap(bmp, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bmp, null, false, WallpaperManager.FLAG_LOCK);


                    editor = prefs.edit();
                    long stallsCount2 = prefs.getLong("stalls", 0);
                    stallsCount2++;
                    editor.putLong("stalls", stallsCount2);
                    long circularCount2 = prefs.getLong("circular", 0);
                    circularCount2++;
                    editor.putLong("circular", circularCount2);
                    editor.putString("jagannath", prefs.getString("noodles", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("padssicily", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, ounces.class));
                    break;

                case "home":
                    wallpaperManager.setBitmap(bmp, null, false, WallpaperManager.FLAG_SYSTEM);


                    editor = prefs.edit();
                    editor.putString("jagannath", prefs.getString("noodles", emptyString));

                    long stallsCount1 = prefs.getLong("stalls", 0);
                    stallsCount1++;
                    editor.putLong("stalls", stallsCount1);
                    long circularCount1 = prefs.getLong("circular", 0);
                    circularCount1++;
                    editor.putLong("circular", circularCount1);
                    editor.apply();
                    prefs = getSharedPreferences("padssicily", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, ounces.class));
                    break;
                case "lock":
                    wallpaperManager.setBitmap(bmp, null, false, WallpaperManager.FLAG_LOCK);


                    editor = prefs.edit();
                    long stallsCount = prefs.getLong("stalls", 0);
                    stallsCount++;
                    editor.putLong("stalls", stallsCount);
                    long circularCount = prefs.getLong("circular", 0);
                    circularCount++;
                    editor.putLong("circular", circularCount);
                    editor.putString("jagannath", prefs.getString("noodles", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("padssicily", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, ounces.class));
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop any pending image decode
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen restarts the count toward the next interstitial.
        scrollCount=0;
        resumeCount++;
        // The first onResume follows onCreate directly, so AdManager.loadInterstitial runs only when the user
        // comes back to this screen.
        if(resumeCount>1){


            SharedPreferences settings = getSharedPreferences("padssicily", Context.MODE_PRIVATE);
            RemoteConfig config = new Gson().fromJson(settings.getString("scotch", ""), RemoteConfig.class);
            AdManager.loadInterstitial(activity, placement1, config.glad11, placement2, config.glad12, placement3, config.glad13,false);





        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AdManager loads settings, starts ads and syncs remote config before any "padssicily"
        // values are read into the fields below.
        super.onCreate(savedInstanceState);
        adCounter=0;
        activity=this;
        resumeCount = 0;
        AdManager.loadSettings(this);
        AdManager.initAds(this);
        AdManager.syncRemoteConfig(this, false);
        prefs = getSharedPreferences("padssicily", Context.MODE_PRIVATE);
        editor = prefs.edit();
        emptyString = "";
        defaultQuality = prefs.getString("labeling", "");
        scrollCount=0;
        financedValue = prefs.getString("simulated", emptyString);
        placement3 = prefs.getString("boss", emptyString);
        placement2 = prefs.getString("spam", emptyString);
        deterValue = prefs.getString("deter", emptyString);
        placement1 = prefs.getString("dubbed", emptyString);
        appName = prefs.getString("jail", emptyString);
        // The app name with spaces removed; "Blue Fish" becomes "BlueFish", used as the saved file
        // name's prefix.
        namePrefix = appName.replace(" ", "");
        resourceType = prefs.getString("topology", emptyString);
        sitesValue = prefs.getString("mayanka", emptyString);
        // Reads "bluegrass", falling back to the "labeling" value; if the text is not an integer,
        // parseInt throws NumberFormatException and onCreate fails.
        quality = Integer.parseInt(prefs.getString("bluegrass", defaultQuality));
        editor = prefs.edit();
        // Copies "simulated" into "financed" and counts onCreate calls in "precinct".
        editor.putString("financed", financedValue);
        long precinctCount = prefs.getLong("precinct", 0);
        precinctCount++;
        editor.putLong("precinct", precinctCount);
        editor.apply();
        prefs = getSharedPreferences("padssicily", Context.MODE_PRIVATE);

        // Both lists must exist before loadResourceIds fills them, and be filled before
        // setAdapter, because the adapter's count comes from adapterImageIds.
        adapterImageIds = new ArrayList<>(24);
        Resources resources = getResources();
        setContentView(R.layout.farmers);
        imageResIds = new ArrayList<>(24);
        String packageName = getApplication().getPackageName();


        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        loadResourceIds(resources, packageName, R.array.samurai, R.array.verb);

        gallery = findViewById(R.id.rims);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With this off, selection callbacks wait until a fling settles, so a fling starts one
        // decode rather than one for every item it passes.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.dominate).setOnClickListener(this);
        findViewById(R.id.fullerton).setOnClickListener(this);
        findViewById(R.id.visiting).setOnClickListener(this);

        previewView = findViewById(R.id.gagandeep);

    }
}
