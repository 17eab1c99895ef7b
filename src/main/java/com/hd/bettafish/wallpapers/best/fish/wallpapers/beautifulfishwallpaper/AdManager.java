/*
 * Chooses, preloads and shows interstitial ads from Google Mobile Ads, Facebook Audience Network
 * or Unity Ads, keeping per-placement daily impression and click counts in the "padssicily"
 * SharedPreferences file. loadSettings decodes a bundled raw resource into string prefs, and
 * initAds then reads those prefs, seeds a random threshold per placement key and caches a local
 * config as JSON. syncRemoteConfig applies the cached config, which preloads an ad, and compares
 * its version with one stored in Firebase Realtime Database, fetching and reapplying a newer one.
 * Callers then use showInterstitial, which shows a loaded ad or starts a load that shows on
 * arrival, while network callbacks update counters, clear busy flags and retry with the next
 * config. All state is static and shared by every caller and callback.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Keeps one load slot and one ready ad for the whole process: a new load drops any earlier ad
 * object, and isAdReady only reports an ad whose type and ad unit id match the most recent load.
 * Numeric prefs parsed in initAds and when building configs must already hold digit strings, which
 * loadSettings supplies, or Integer.parseInt and Long.parseLong throw NumberFormatException.
 */
public class AdManager {
    //----------ads control------
    private static String labelingValue;
    /**
     * Appended to error log messages; read from the "wrist" pref in initAds.
     */
    private static String errorSuffix;
    /**
     * Set by loadAd to the prefs of the loading activity; most methods open their own local prefs
     * from the same file instead.
     */
    private static SharedPreferences prefs;
    /**
     * Decided on each applyRemoteConfig call from the config's karma; when false, loadInterstitial
     * and showInterstitial return false without starting any load or show.
     */
    public static boolean adsEnabled;
    /**
     * Set only by the Google and Unity load callbacks and cleared at the start of every loadAd, so
     * isAdReady never sees a flag left over from an earlier load.
     */
    private static boolean admobLoaded;
    private static boolean unityLoaded;
    private static boolean loadFailed;
    /**
     * True from the moment showAd passes its guard until a network callback reports display,
     * dismissal, click or failure; while true, showAd returns before counting or showing again.
     */
    private static boolean adShowing;
    /**
     * These three hold the pref values "prob", "notice" and "scarf" that name the networks;
     * AdConfig.adType is compared with them to pick the SDK, and a type matching none of them
     * starts no load.
     */
    private static String unityAdType;
    private static String facebookAdType;
    private static String admobAdType;
    /**
     * Split from a Unity ad unit id of the form "gameId#placementId"; both are reset to empty
     * before each Unity load.
     */
    private static String unityGameId="";
    private static String unityPlacementId="";
    /**
     * True only when the config's leonardo equals the "dynamic" pref; it gates most of the error
     * toasts.
     */
    private static boolean debugMode;
    /**
     * Application context used for toasts after a show attempt; set in showInterstitial just
     * before showAd.
     */
    private static Context toastContext;
    /**
     * Activity passed to the SDK load calls; isAdReady returns false while it is null, that is
     * before the first loadAd.
     */
    private static Activity loadingActivity;
    /**
     * Activity given to syncRemoteConfig, used by the Firebase callbacks, which run after that
     * call has returned.
     */
    private static Activity mainActivity;
    private static Activity lastActivity;
    /**
     * Latest activity passed to showInterstitial, isAdReady or loadAd; the load and click
     * callbacks read prefs and show ads through it, so it must stay set once a load has started.
     */
    private static Activity currentActivity;
    /**
     * Application context of the loading activity, used for the toasts inside loadAd.
     */
    private static Context appContext;
    private static int guardsLimit;
    /**
     * Number of loadAd calls since the last initAds; isAdReady reports nothing while it is 0.
     */
    private static int loadCount;
    /**
     * Show flag passed to syncRemoteConfig and reused by every applyRemoteConfig call, including
     * the one made after a remote fetch.
     */
    private static boolean showOnStart;
    //------Remote config related-------
    private static Long localVersion;
    /**
     * Version read from the database; null until the version listener in syncRemoteConfig runs.
     */
    private static Long remoteVersion;
    /**
     * Version given to the locally built config, parsed from the "bluegrass" pref; the same pref
     * also bounds the random thresholds in initAds.
     */
    private static long baseVersion;
    /**
     * Set in syncRemoteConfig before its listener is added; uploadConfig and fetchRemoteConfig
     * rely on it being set already.
     */
    private static FirebaseDatabase database;
    //--------------ad control
    private static String firstConfig;
    /**
     * These config strings and the keys below are the arguments of the last loadInterstitial call,
     * kept so a failed load can retry the same three-way choice with one placement retired.
     */
    private static String secondConfig;
    private static String thirdConfig;
    private static String firstKey;
    private static String secondKey;
    private static String thirdKey;
    /**
     * Config picked by showInterstitial, or the one loadInterstitial has just passed to loadAd.
     */
    private static AdConfig selectedConfig;
    /**
     * Working result of loadInterstitial's three-way search; null when no placement qualifies.
     */
    private static AdConfig chosenConfig;
    /**
     * Config of the most recent loadAd; the load callbacks read its showUpto, showEv and showAfter
     * when show-on-load is set.
     */
    private static AdConfig activeConfig;
    /**
     * Placement key of selectedConfig; a single space marks that none was selected.
     */
    private static String selectedPlacement;
    private static String chosenPlacement;
    /**
     * Placement of the most recent load; showAd counts impressions under it and the failure
     * callbacks retire it.
     */
    private static String activePlacement;
    /**
     * When true, the load callbacks run isCapped and show the ad as soon as it arrives.
     */
    private static boolean showOnLoad;
    //..............
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Created only when a Unity id splits into exactly two parts; isAdReady treats a null listener
     * as no Unity ad.
     */
    private static IUnityAdsShowListener unityShowListener;
    /**
     * Set only in the Google load callback and nulled once the ad is on screen, so a shown ad is
     * not reported ready again.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Set when loadAd starts a load and cleared by the network callbacks; while true, loadAd
     * returns at once.
     */
    private static boolean loading;
    private static AdRequest adRequest;
    /**
     * Type and ad unit id of the latest load; loadInterstitial sets both to null when it finds no
     * placement, which makes isAdReady false.
     */
    private static String activeAdType;
    private static String activeAdUnitId;
    private static long turbineValue;
    /**
     * Default for pref reads; assigned at the top of initAds, so initAds must run before the other
     * methods rely on it.
     */
    private static String emptyString;
    private static String dashSeparator;

    /**
     * Starts the Google and Facebook SDKs, reads the network names and keys decoded by
     * loadSettings, resets session flags and stores a random threshold for each placement key. It
     * must run before the load and show methods, since it sets emptyString, the network type names
     * and loadCount.
     */
    public static void initAds(Activity activity){
        // The completion listener is empty, so nothing here waits for the SDK to finish starting
        // before ads are requested.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AudienceNetworkAds.initialize(activity);
        emptyString="";
        dashSeparator="-";
        Random rd;
        // This local shadows the static prefs field; every method opens the same "padssicily" file
        // by name.
        SharedPreferences prefs = activity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        labelingValue=prefs.getString("labeling",emptyString);
        // The "bluegrass" pref must be a positive integer string: it is the bound for
        // Random.nextInt below, which throws on a zero or negative bound, and it is parsed again
        // as baseVersion.
        int base=Integer.parseInt(prefs.getString("bluegrass",labelingValue));
        baseVersion=Long.parseLong(prefs.getString("bluegrass",labelingValue));
        // Each sN is a placement key name stored by loadSettings; the same names are passed to
        // loadInterstitial and showInterstitial as k1 to k3, as applyRemoteConfig does with
        // "dubbed", "spam" and "boss", which are s10, s8 and s3.
        String s1=prefs.getString("lamp",emptyString);
        String s2=prefs.getString("juicy",emptyString);
        String s3=prefs.getString("boss",emptyString);
        String s4=prefs.getString("plunge",emptyString);
        String s5=prefs.getString("uncle",emptyString);
        String s6=prefs.getString("userpic",emptyString);
        String s7=prefs.getString("gemstones",emptyString);
        String s8=prefs.getString("spam",emptyString);
        String s9=prefs.getString("pointless",emptyString);
        String s10=prefs.getString("dubbed",emptyString);
        String s11=prefs.getString("sambaran",emptyString);
        String s12=prefs.getString("communal",emptyString);
        String s13=prefs.getString("aluminum",emptyString);
        String s14=prefs.getString("sweep",emptyString);
        String s15=prefs.getString("sony",emptyString);
        String s16=prefs.getString("taboo",emptyString);
        String s17=prefs.getString("incorrect",emptyString);
        String s18=prefs.getString("escorts",emptyString);
        // Clearing the busy flags here means a load or show left pending before a re-init does not
        // block new ones.
        loading =false;
        showOnLoad=false;
        adsEnabled =true;
        adShowing =false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("things",0);
        editor.putLong("srijan",0);
        editor.putLong("stalls",0);
        rd=new Random();
        // nextInt(base)+1 lies in 1..base; with base 5 each "clarion" key gets a value from 1 to
        // 5. isCapped compares this value with showAfter, and only initAds writes these keys, so
        // one draw decides for the whole session whether each placement may show.
        long remain=rd.nextInt(base)+1;
        // The key is "clarion" followed by the placement key name, the same key isCapped reads for
        // that placement.
        editor.putLong(("clarion"+s13),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s15),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s4),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s11),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s9),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s3),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s8),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s6),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s5),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s16),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s12),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s2),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s17),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s7),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s14),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s1),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s10),remain);
        remain=rd.nextInt(base)+1;
        editor.putLong(("clarion"+s18),remain);
        editor.apply();
        // Resetting to 0 makes isAdReady false until the next loadAd.
        loadCount=0;
        errorSuffix=prefs.getString("wrist",emptyString);
        labelingValue=prefs.getString("labeling",emptyString);
        unityAdType=prefs.getString("prob",emptyString);
        admobAdType=prefs.getString("notice",emptyString);
        // Like "bluegrass", the "guards" pref falls back to labelingValue and must parse as an
        // int.
        guardsLimit=Integer.parseInt(prefs.getString("guards",labelingValue));
        facebookAdType=prefs.getString("scarf",emptyString);
        // 0 stands for no cached config; the check below then rebuilds it.
        localVersion=0L;
        // Cached config JSON; its stored version is read only when this string is non-empty.
        String cachedConfig=prefs.getString("scotch",emptyString);
        if(!cachedConfig.equals(emptyString))
            localVersion=prefs.getLong("houghton",0L);
        // 0 means either no cached config is stored or its version is 0. In both cases the config
        // is rebuilt from local prefs and versioned as baseVersion.
        if(localVersion==0){
            cacheLocalConfig(activity);
            localVersion=baseVersion;
        }
    }

    /**
     * Today's click count for a placement, read from the key the click callbacks write:
     * "equipment", the day stamp, then the placement; 0 when nothing was clicked today.
     */
    private static long clickCount(Activity currentActivity,String placement) {
        long value;
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        // java.sql.Date.toString gives the local date as yyyy-mm-dd; removing the dashes gives an
        // eight-digit day stamp, so counts restart each calendar day while earlier days' keys stay
        // in the file.
        String date= new Date(System.currentTimeMillis()).toString();
        if (date==null){
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date =sdf.format(new java.util.Date());
        }
        // This must match the key built in the click callbacks, or clicks are written and read
        // under different keys.
        String key = "equipment" + date.replace("-","") + placement;
        value=(prefs.getLong(key, 0));
        return value;
    }

    /**
     * Today's impression count for a placement, read from "milap" plus day stamp plus placement;
     * showAd increments it and a retired placement holds 9999.
     */
    public static long impressionCount(Activity currentActivity,String placement) {
        long value;
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        String date= new Date(System.currentTimeMillis()).toString();
        if (date==null){
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date =sdf.format(new java.util.Date());
        }
        // Same key form as showAd and the failure callbacks, so a 9999 written there fails the
        // impressionLimit check here.
        String key = "milap" + date.replace("-","") + placement;
        value=(prefs.getLong(key, 0));
        return value;
    }

    /**
     * Picks the first of three configs that has a non-empty ad unit id and whose placement is
     * still below today's impressionLimit and clickLimit, then starts loading
     * it. Keys and configs are kept statically so failure callbacks can call this again. Returns
     * false without loading when adsEnabled is false.
     */
    public static boolean loadInterstitial(Activity currentActivity,
                                     String k1,
                                     String f1,
                                     String k2,
                                     String f2,
                                     String k3,
                                     String f3,
                                     boolean show) {
        // Stored before the adsEnabled check, so a later failure callback retries with the latest
        // arguments even when this call loads nothing.
        firstConfig=f1;
        secondKey=k2;
        secondConfig=f2;
        firstKey=k1;
        thirdKey=k3;
        thirdConfig=f3;
        // A null config string becomes empty before parsing, so each AdConfig is built from a
        // string.
        if(firstConfig==null) firstConfig="";
        AdConfig config1
                =new AdConfig(firstConfig);
        if(secondConfig==null) secondConfig="";
        AdConfig config2
                =new AdConfig(secondConfig);
        if(thirdConfig==null) thirdConfig="";
        AdConfig config3
                =new AdConfig(thirdConfig);
        // Example: placements A, B and C with impressionLimit 5 and clickLimit 2. If A has 5
        // impressions today and B has 1 impression and 0 clicks, A fails the strict test (5 < 5 is
        // false) and B is chosen; C's counts are never read.
        if(adsEnabled){
            long currentImp1=impressionCount(currentActivity,k1);
            long currentClicks1=clickCount(currentActivity,k1);
            chosenConfig =null;
            // A space, not null, marks no choice; only chosenConfig is tested afterwards.
            chosenPlacement =" ";
            // An empty ad unit id marks an unused slot and is skipped whatever its counts.
            if(!config1.adUnitId.equals("")){
                if(currentImp1< config1.impressionLimit &&
                        currentClicks1<config1.clickLimit){
                    chosenConfig =config1;
                    chosenPlacement =k1;
                }
            }
            if(chosenConfig ==null){
                long currentImp2=impressionCount(currentActivity,k2);
                long currentClicks2=clickCount(currentActivity,k2);
                if(!config2.adUnitId.equals("")){
                    if(currentImp2< config2.impressionLimit &&
                            currentClicks2<config2.clickLimit){
                        chosenConfig =config2;
                        chosenPlacement =k2;
                    }
                }
            }
            if(chosenConfig ==null){
                long currentImp3=impressionCount(currentActivity,k3);
                long currentClicks3=clickCount(currentActivity,k3);
                if(!config3.adUnitId.equals("")){
                    if(currentImp3< config3.impressionLimit &&
                            currentClicks3<config3.clickLimit){
                        chosenConfig =config3;
                        chosenPlacement =k3;
                    }
                }
            }
            // loadAd can still return at once when another load is running; this method returns
            // true in that case as well.
            if(chosenConfig !=null){
                selectedConfig = chosenConfig;
                loadAd(chosenConfig,currentActivity,chosenPlacement,show);
                return true;
            }else{
                // Clearing these makes isAdReady false, so a following showInterstitial does not
                // show an ad loaded for a placement that has since reached its limits.
                activeAdType=null;
                activeAdUnitId=null;
            }
        }
        return false;
    }

    // XORs each character with the repeated key and writes it as two hex digits
    private static String hexXorEncode(String in,String k){
        String ret="";
        // Doubling yields a key at least as long as the input; a key "k" for a three-character
        // input grows to "kkkk".
        while(k.length()<in.length())
            k=k+k;
        ret="";
        for(int i=0;i<in.length();i++){
            // Example: 'a' (0x61) XOR 'k' (0x6b) is 0x0a, written "0a". Each output pair stands
            // for one input character as long as the XOR fits in one byte.
            int c1=Integer.valueOf(in.charAt(i));
            int c2=Integer.valueOf(k.charAt(i));
            int c=c1^c2;
            String ds= Integer.toHexString(c);
            // Pads single-digit values so every character takes exactly two hex digits, which
            // hexXorDecode depends on.
            if(ds.length()<2) ds="0"+ds;
            if(i==0)
                ret=ds;
            else
                ret=ret+ds;
        }
        return ret;
    }

    /**
     * Decodes the raw resource and stores each quoted name/value pair as a string pref. initAds and
     * the rest of this class read their keys from these prefs.
     */
    public static void loadSettings(Activity currentActivity){
        SharedPreferences prefs =
                currentActivity.getSharedPreferences("padssicily", Context.MODE_PRIVATE);
        // Declared outside the try so the finally block can close it on every path.
        BufferedReader reader = null;
        try {
            InputStream is = currentActivity.getResources().openRawResource(R.raw.hunger);
            reader =
                    new BufferedReader(new InputStreamReader(is));
            // The buffer is sized from available(), the byte count the stream reports, and is
            // filled by one read call.
            char[] buffer = new char[is.available()];
            reader.read(buffer);
            reader.close();
            String s=new String(buffer);
            // The key is itself the hex text produced by hexXorEncode from the two literals; its
            // characters, not their decoded values, act as key characters in hexXorDecode.
            String key = hexXorEncode("com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpapergoogle",
                    "repapllawhsiflufituaeb.srepapllaw.hsif.tseb.srepapllaw.hsifatteb.dh.moc");
            // The resource text must be an even-length hex string, since hexXorDecode reads it two
            // digits at a time.
            s=hexXorDecode(s,key);
            SharedPreferences.Editor editor = prefs.edit();
            // Example: a line "a" : "b" splits on quotes into "", "a", " : " and "b", four parts,
            // so pref "a" is set to "b". Lines with fewer than two quoted strings are skipped.
            String[] lines=s.split("\n");
            for(int i=0;i<lines.length;i++){
                String[] parts=lines[i].split("\"");// name and value sit between quotes
                if(parts.length>3)
                    editor.putString(parts[1],parts[3]);
            }
            // apply writes to disk in the background, but the in-memory prefs already hold the
            // values, so initAds can read them right after this returns.
            editor.apply();
        } catch (IOException e) {
            // On a read failure nothing is stored, and the numeric parses in initAds then meet
            // missing prefs.
            Log.e("ContentValues", e.getMessage());
        }finally{
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }

    /**
     * Same three-way selection as loadInterstitial. If an ad of the selected type and id is already
     * loaded and not capped, it is shown now. Otherwise a load starts with show-on-load set.
     * Returns true when a show or load was started.
     */
    public static boolean showInterstitial(Activity currentActivity,
                                     String k1,
                                     String f1,
                                     String k2,
                                     String f2,
                                     String k3,
                                     String f3) {
        // Stored so the load and click callbacks use the activity of the latest show request.
        AdManager.currentActivity=currentActivity;
        // Unlike loadInterstitial, these arguments are not stored; a failure callback after a load
        // started here retries with the arguments of the last loadInterstitial call.
        if(f1==null) f1="";
        AdConfig config1
                =new AdConfig(f1);
        if(f2==null) f2="";
        AdConfig config2
                =new AdConfig(f2);
        if(f3==null) f3="";
        AdConfig config3
                =new AdConfig(f3);
        if(adsEnabled){
            long currentImp1=impressionCount(currentActivity,k1);
            long currentClicks1=clickCount(currentActivity,k1);
            // Same three-way search as loadInterstitial, but writing selectedConfig and
            // selectedPlacement.
            selectedConfig = null;
            selectedPlacement = " ";
            if(!config1.adUnitId.equals("")){
                if(currentImp1< config1.impressionLimit &&
                        currentClicks1<config1.clickLimit){
                    selectedConfig = config1;
                    selectedPlacement = k1;
                }
            }
            if(selectedConfig ==null){
                long currentImp2=impressionCount(currentActivity,k2);
                long currentClicks2=clickCount(currentActivity,k2);
                if(!config2.adUnitId.equals("")){
                    if(currentImp2< config2.impressionLimit &&
                            currentClicks2<config2.clickLimit){
                        selectedConfig = config2;
                        selectedPlacement = k2;
                    }
                }
            }
            if(selectedConfig ==null){
                long currentImp3=impressionCount(currentActivity,k3);
                long currentClicks3=clickCount(currentActivity,k3);
                if(!config3.adUnitId.equals("")){
                    if(currentImp3< config3.impressionLimit &&
                            currentClicks3<config3.clickLimit){
                        selectedConfig = config3;
                        selectedPlacement = k3;
                    }
                }
            }
            if(selectedConfig !=null){
                // Ready means the latest load was for this same type and ad unit id and its
                // network reports an ad; an ad loaded for a different config counts as not ready.
                if(isAdReady(currentActivity,selectedConfig.adType,selectedConfig.adUnitId)){
                    // isCapped also counts this request, so every call reaching here advances the
                    // placement's frequency counter whether or not the ad is shown.
                    if(!isCapped(currentActivity,selectedPlacement,
                            selectedConfig.showUpto,
                            selectedConfig.showEv,
                            selectedConfig.showAfter)){
                        try {
                            lastActivity=currentActivity;
                            toastContext=currentActivity.getApplicationContext();
                            showAd(currentActivity,selectedConfig.adType, selectedPlacement);
                            return true;
                        } catch (Exception e) {
                            Log.e("deveshwar",e.getMessage()+errorSuffix);
                            if (debugMode)
                                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                }else{
                    // Not ready: load the selected config with show-on-load, so the load callback
                    // shows it if isCapped then allows.
                    loadAd(selectedConfig,currentActivity,selectedPlacement,true);
                    return true;
                }
            }
        }
        // Reached when ads are disabled, no placement qualifies, or a ready ad is capped; a capped
        // ready ad starts no load.
        return false;
    }

    /**
     * Answers whether the ad from the most recent loadAd matches adType and adId and has finished
     * loading, using a different readiness source for each network.
     */
    private static boolean isAdReady(Activity currentActivity,String adType,String adId){
        AdManager.currentActivity=currentActivity;
        // A null activeAdType means loadInterstitial found no placement or no load has run in this
        // process.
        if(activeAdType==null || adType==null) return false;
        if(!activeAdType.equals(adType)) return false;
        // activeAdUnitId is always set together with activeAdType in loadAd and cleared with it in
        // loadInterstitial, so it is non-null once activeAdType is.
        if(!activeAdUnitId.equals(adId)) return false;
        // loadingActivity stays null until the first loadAd.
        if(loadingActivity==null) return false;
        if(currentActivity==null) return false;
        try {
            // loadCount is 0 after initAds until the next loadAd, so a load made before a re-init
            // is ignored.
            if(loadCount==0) return false;
            // Google readiness comes from admobLoaded, Facebook readiness from the SDK's
            // isAdLoaded, Unity readiness from unityLoaded; a null object for the matching
            // network, or an unknown type, yields false.
            if(adType.equals(admobAdType)){
                if(admobInterstitial!=null)
                    return admobLoaded;
            }else if(adType.equals(facebookAdType)){
                if(facebookInterstitial!=null)
                    return facebookInterstitial.isAdLoaded();
            }else if(adType.equals(unityAdType)){
                if(unityShowListener!=null)
                    return unityLoaded;
            }
        } catch (Exception e) {
            Log.e("deveshwar",e.getMessage()+errorSuffix);
            if (debugMode)
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    // reverses hexXorEncode: reads two hex digits per character and XORs with the repeated key
    private static String hexXorDecode(String in,String k){
        int i,c;
        StringBuilder sb=new StringBuilder();
        // The key grows to at least half the input length, one key character per encoded
        // character.
        while((k.length())<(in.length()/2))
            k=k+k;
        // Example: "0a" with key "k" gives 0x0a XOR 0x6b = 0x61, so 'a', undoing the hexXorEncode
        // example.
        for(i=0;i<(in.length());i+=2){
            // An odd-length input would make this substring run past the end and throw.
            String hexStr=in.substring(i,i+2);
            int decimal = Integer.parseInt(hexStr, 16);
            c=(decimal)^Integer.valueOf(k.charAt(i/2));
            char c1= (char) c;
            sb.append(Character.toString(c1));
        }
        return sb.toString();
    }

    /**
     * Placement passed to the latest showAd; null before any show. The click callbacks count under
     * the same value.
     */
    public static String lastShownPlacement() {
        return clickPlacement;
    }

    /**
     * Counts one impression and hands the loaded ad to the SDK named by adType. Callers check
     * isCapped first; this method checks only adShowing.
     */
    private static void showAd(Activity currentActivity,String adType, String placement) {
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        // Set before the type check, so the click callbacks count any click under the placement of
        // this show.
        clickPlacement=placement;
        try {
            String siteValue;
            long impressions;
            // The "mayanka" value is copied to "financed" on each show of a known type whose ad
            // object exists, even when adShowing then stops the show.
            siteValue=prefs.getString("mayanka",emptyString);
            if (adType.equals(admobAdType)) {
                if (admobInterstitial != null) {
                    prefs.edit().putString("financed",siteValue).apply();
                    // A second call while an ad is pending returns here, so one ad is not counted
                    // or shown twice.
                    if(adShowing) return;
                    adShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String date= new Date(System.currentTimeMillis()).toString();
                    if (date==null){
                        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        date =sdf.format(new java.util.Date());
                    }
                    // Counted under activePlacement, the placement of the load that produced this
                    // ad, which can differ from placement when two placements share type and ad
                    // unit id; the second key, named by the "francesco" pref, adds the same
                    // impression to a count shared by all placements.
                    String key = "milap" + date.replace("-","") + activePlacement;
                    impressions
                            =prefs.getLong(key,0);
                    impressions++;
                    editor.putLong(key, impressions);
                    key = "milap" + date.replace("-","") + prefs.getString("francesco",emptyString);
                    impressions=prefs.getLong(key,0);
                    impressions++;
                    editor.putLong(key, impressions);
                    editor.apply();
                    // Counts are written before the SDK call, so an ad that then fails to show
                    // still counts toward impressionLimit.
                    admobInterstitial.show(currentActivity);
                }
            } else if (adType.equals(facebookAdType)) {
                if (facebookInterstitial != null) {
                    prefs.edit().putString("financed",siteValue).apply();
                    if(adShowing) return;
                    adShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String date= new Date(System.currentTimeMillis()).toString();
                    if (date==null){
                        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        date =sdf.format(new java.util.Date());
                    }
                    String key = "milap" + date.replace("-","") + activePlacement;
                    impressions
                            =prefs.getLong(key,0);
                    impressions++;
                    editor.putLong(key, impressions);
                    key = "milap" + date.replace("-","") + prefs.getString("francesco",emptyString);
                    impressions=prefs.getLong(key,0);
                    impressions++;
                    editor.putLong(key, impressions);
                    editor.apply();
                    facebookInterstitial.show();
                }
            } else if (adType.equals(unityAdType)) {
                // Unlike the other two branches, no object is checked here; isAdReady has already
                // required unityShowListener for Unity readiness.
                prefs.edit().putString("financed",siteValue).apply();
                if(adShowing) return;
                adShowing = true;
                SharedPreferences.Editor editor = prefs.edit();
                String date= new Date(System.currentTimeMillis()).toString();
                if (date==null){
                    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    date =sdf.format(new java.util.Date());
                }
                String key = "milap" + date.replace("-","") + activePlacement;
                impressions
                        =prefs.getLong(key,0);
                impressions++;
                editor.putLong(key, impressions);
                key = "milap" + date.replace("-","") + prefs.getString("francesco",emptyString);
                impressions=prefs.getLong(key,0);
                impressions++;
                editor.putLong(key, impressions);
                editor.apply();
                // Shows the Unity placement id from the latest Unity load, not the placement
                // argument.
                UnityAds.show(currentActivity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
            }else{
                // A type matching no network counts nothing and leaves adShowing unchanged.
                if (debugMode)
                    Toast.makeText(toastContext, prefs.getString("hemanga",emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("deveshwar",e.getMessage());
            if (debugMode)
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the config from local prefs and caches it as JSON in "scotch", with baseVersion as its
     * version in "houghton". initAds and syncRemoteConfig treat that pair as the cached config.
     */
    private static void cacheLocalConfig(Activity currentActivity) {
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        RemoteConfig config=
                new RemoteConfig();
        // String fields default to "" while the numeric fields below use emptyString; the four
        // Long.parseLong calls throw when their prefs are missing or not digits.
        config.glad31=prefs.getString("arijit31","");
        config.glad22=prefs.getString("arijit22","");
        config.glad11=prefs.getString("arijit11","");
        config.glad16=prefs.getString("arijit16","");
        config.jeanne=Long.parseLong(prefs.getString("realtones",emptyString));
        config.glad32=prefs.getString("arijit32","");
        config.glad13=prefs.getString("arijit13","");
        config.glad36=prefs.getString("arijit36","");
        config.glad14=prefs.getString("arijit14","");
        config.glad12=prefs.getString("arijit12","");
        config.beacon=prefs.getString("sentence",emptyString);
        config.glad24=prefs.getString("arijit24","");
        config.glad23=prefs.getString("arijit23","");
        config.leonardo=(prefs.getString("udar",emptyString));
        config.yielding=Long.parseLong(prefs.getString("liar",emptyString));
        config.glad35=prefs.getString("arijit35","");
        config.glad34=prefs.getString("arijit34","");
        config.glad33=prefs.getString("arijit33","");
        config.glad26=prefs.getString("arijit26","");
        config.glad25=prefs.getString("arijit25","");
        config.rebanta=(prefs.getString("normalized",emptyString));
        config.glad15=prefs.getString("arijit15","");
        // karma becomes the percentage applyRemoteConfig uses to enable ads.
        config.karma=Long.parseLong(prefs.getString("cows",emptyString));
        config.glad21=prefs.getString("arijit21","");
        config.immediate=Long.parseLong(prefs.getString("challenger",emptyString));
        config.titir=(prefs.getString("ionic",emptyString));
        // lego is fixed at 0 here and in uploadConfig.
        config.lego=0L;
        Gson gson = new Gson();
        // Gson serialises the field values; applyRemoteConfig reads them back into the same class.
        String json=gson.toJson(config);
        SharedPreferences.Editor editor = prefs.edit();
        // Both writes go in one apply, so "scotch" and "houghton" change together.
        editor.putLong("houghton",baseVersion);
        editor.putString("scotch",json);
        editor.apply();
    }

    /**
     * Placement of the latest showAd; the click callbacks of all three networks count clicks under
     * it.
     */
    private static String clickPlacement;

    // counts this request for the placement and returns false only when the ad may be shown now
    private static Boolean isCapped(Activity currentActivity,
                                    String placement,
                                    Long showUpto,
                                    Long showEv,
                                    Long showAfter
    ){
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The "sudan" count has no day stamp and initAds does not reset it, so it keeps growing
        // across days and sessions.
        String key="sudan"+placement;
        long shownCount=prefs.getLong(key,0);
        shownCount+=1;
        editor.putLong(key,shownCount);
        editor.apply();

        // Reads the random value initAds stored under "clarion" plus placement for this session; a
        // placement whose key initAds did not seed reads 0.
        long clickCount=currentActivity
                .getSharedPreferences("padssicily",Context.MODE_PRIVATE)
                .getLong("clarion"+placement,0);

        // Example: showUpto 2, showEv 3. Requests 1 and 2 are capped; request 3 gives (3-2-1)%3 =
        // 0 and may show; 4 and 5 give 1 and 2 and are capped; 6 may show again. A showing request
        // also needs the seeded value below showAfter: with showAfter 3, values 1 and 2 pass, and
        // 3 or more cap every request.
        if(shownCount>showUpto){
            // showEv must be non-zero, or the remainder throws ArithmeticException; a null Long
            // argument throws when unboxed.
            long quotient=(shownCount-showUpto-1L)%showEv;
            if(quotient==0){
                if(clickCount< showAfter){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts loading config's ad from its network and records it as the active load; the callbacks
     * created here later set readiness, show the ad when show is true, count clicks, and on some
     * failures retire the placement and call loadInterstitial again.
     */
    private static void loadAd(
            AdConfig config,
            Activity currentActivity,
            String placement,
            boolean show
    ){
        // Only one load runs at a time. loading is cleared by the network callbacks, or at once on
        // a path that starts no load: an unknown ad type, a Unity id without exactly one '#', or an
        // exception.
        if(loading) return;
        loading =true;
        prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        activeAdType =config.adType;
        activeAdUnitId =config.adUnitId;
        showOnLoad=show;
        turbineValue=config.turbine;
        // These fields describe the active load; the callbacks and isAdReady read them later, so a
        // new loadAd changes what every pending callback sees.
        loadingActivity=currentActivity;
        activeConfig=config;
        activePlacement=placement;
        // Incremented even if the load then fails, which is enough for isAdReady to look at the
        // network state.
        loadCount++;
        AdManager.currentActivity =currentActivity;
        appContext=currentActivity.getApplicationContext();
        try {
            loadFailed=false;
            // Dropping earlier ad objects and flags means only an ad from this load can be
            // reported ready.
            admobLoaded=unityLoaded=false;
            facebookInterstitial=null;
            admobInterstitial=null;
            unityShowListener=null;
            if (activeAdType.equals(admobAdType)) {
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .setTestDeviceIds(Arrays.asList("your device id should go here"))
                                .build();
                MobileAds.setRequestConfiguration(configuration);
                adRequest =
                        new AdRequest.Builder().build();

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError p0) {
                                // Clearing both flags lets later shows and loads proceed after the
                                // ad fails to show or is closed.
                                loading =false;
                                adShowing =false;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loading =false;
                                adShowing =false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Nulling after display makes isAdReady false, so the next
                                // showInterstitial starts a new load.
                                admobInterstitial = null;
                            }

                            @Override
                            public void onAdClicked() {
                                SharedPreferences prefs = AdManager.currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                String date= new Date(System.currentTimeMillis()).toString();
                                if (date==null){
                                    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    date =sdf.format(new java.util.Date());
                                }
                                // Same key form clickCount reads, so each click counts against
                                // today's clickLimit of clickPlacement, plus a shared count under
                                // the "francesco" key name.
                                String key = "equipment" + date.replace("-","") + clickPlacement;
                                long impressions
                                        =prefs.getLong(key,0);
                                impressions++;
                                editor.putLong(key, impressions);
                                key = "equipment" + date.replace("-","") + prefs.getString("francesco",emptyString);
                                impressions=prefs.getLong(key,0);
                                impressions++;
                                editor.putLong(key, impressions);
                                editor.apply();
                                adShowing =false;
                            }
                        };

                InterstitialAdLoadCallback interstitialAdLoadCallback =
                        new InterstitialAdLoadCallback(){
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // Flags are set before the show decision so isAdReady agrees with
                                // the ad now held.
                                admobLoaded=true;
                                loading =false;
                                admobInterstitial = interstitialAd;
                                admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                                if(showOnLoad){
                                    // isCapped counts this arrival as a request, exactly as a
                                    // showInterstitial call would.
                                    if(!isCapped(AdManager.currentActivity,activePlacement,
                                            activeConfig.showUpto,
                                            activeConfig.showEv,
                                            activeConfig.showAfter))
                                        showAd(
                                                AdManager.currentActivity,
                                                activeConfig.adType,
                                                activePlacement
                                        );
                                }
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("contra",loadAdError.getMessage());
                                admobInterstitial = null;
                                loading =false;
                                // Only no-fill and invalid-request retire the placement and retry;
                                // any other error just frees the load slot.
                                if(loadAdError.getCode()==AdRequest.ERROR_CODE_NO_FILL
                                        || loadAdError.getCode()==AdRequest.ERROR_CODE_INVALID_REQUEST){
                                    SharedPreferences.Editor editor= AdManager.currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE).edit();
                                    String date= new Date(System.currentTimeMillis()).toString();
                                    if (date==null){
                                        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                        date =sdf.format(new java.util.Date());
                                    }
                                    String keyPrefix="milap"+date.replace("-","");
                                    // Setting today's impression count to 9999 makes this
                                    // placement fail its impressionLimit check for the rest of the day,
                                    // unless impressionLimit is above 9999. loadInterstitial then falls through
                                    // to the next of the three configs.
                                    editor.putLong((keyPrefix+(activePlacement)),9999L);
                                    editor.apply();
                                    // loading was already cleared above, so this retry can start a
                                    // new load. If all three configs are retired, loadInterstitial
                                    // returns false and the chain stops.
                                    loadInterstitial(
                                            AdManager.currentActivity,
                                            firstKey,firstConfig,
                                            secondKey,secondConfig,
                                            thirdKey,thirdConfig, showOnLoad);
                                }
                            }
                        };

                InterstitialAd.load(loadingActivity,activeAdUnitId,adRequest,interstitialAdLoadCallback);
            } else if (activeAdType.equals(facebookAdType)) {
                // Each load creates a new Facebook ad object tied to the loading activity.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(loadingActivity, activeAdUnitId);
                InterstitialAdListener listener=new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        adShowing=false;
                        facebookInterstitial = null;
                        loading=false;
                        System.out.println(adError.getErrorMessage());
                        if (debugMode)
                            Toast.makeText(AdManager.currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // These listed codes take the same retire-and-retry path as the Google
                        // no-fill case; any other error only frees the load slot.
                        if(adError.getErrorCode()==1001
                                ||adError.getErrorCode()==1002
                                ||adError.getErrorCode()==1011
                                ||adError.getErrorCode()==1012
                                ||adError.getErrorCode()==1203){
                            SharedPreferences.Editor editor= AdManager.currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE).edit();
                            String date= new Date(System.currentTimeMillis()).toString();
                            if (date==null){
                                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                date =sdf.format(new java.util.Date());
                            }
                            String keyPrefix="milap"+date.replace("-","");
                            editor.putLong((keyPrefix+(activePlacement)),9999L);
                            editor.apply();
                            loadInterstitial(
                                    AdManager.currentActivity,
                                    firstKey,firstConfig,
                                    secondKey,secondConfig,
                                    thirdKey,thirdConfig,
                                    showOnLoad);
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // adShowing clears once the impression is logged or the ad is displayed,
                        // so it only blocks the gap between the show call and display.
                        adShowing=false;
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        adShowing=false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Unlike the Google path, no ready flag is set; isAdReady asks the SDK's
                        // isAdLoaded instead.
                        loading=false;
                        if(showOnLoad){
                            if(!isCapped(AdManager.currentActivity,activePlacement,
                                    activeConfig.showUpto,
                                    activeConfig.showEv,
                                    activeConfig.showAfter))
                                showAd(
                                        AdManager.currentActivity,
                                        activeConfig.adType,
                                        activePlacement
                                );
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adShowing=false;
                        // Dropping the object after dismissal makes the next showInterstitial
                        // start a new load.
                        facebookInterstitial = null;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs = AdManager.currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String date= new Date(System.currentTimeMillis()).toString();
                        if (date==null){
                            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            date =sdf.format(new java.util.Date());
                        }
                        String key = "equipment" + date.replace("-","") + clickPlacement;
                        long impressions
                                =prefs.getLong(key,0);
                        impressions++;
                        editor.putLong(key, impressions);
                        key = "equipment" + date.replace("-","") + prefs.getString("francesco",emptyString);
                        impressions=prefs.getLong(key,0);
                        impressions++;
                        editor.putLong(key, impressions);
                        editor.apply();
                        // A click also drops the ad object, so it is not shown again.
                        facebookInterstitial = null;
                        adShowing=false;
                    }
                };
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build());
            } else if (activeAdType.equals(unityAdType)) {
                // the ad unit id holds "gameId#placementId"
                String[] parts=activeAdUnitId.split("#");
                // Reset before the split so a malformed id leaves both empty. Example: "g#p" gives
                // game id "g" and placement "p"; "g" alone or "a#b#c" starts no load and frees the
                // slot.
                unityGameId = unityPlacementId="";
                if(parts.length==2){
                    unityGameId=parts[0];
                    unityPlacementId=parts[1];
                    unityShowListener =
                            new IUnityAdsShowListener() {
                                @Override
                                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError error, String s1) {
                                    adShowing=false;
                                }

                                @Override
                                public void onUnityAdsShowStart(String s) {
                                    adShowing=false;
                                }

                                @Override
                                public void onUnityAdsShowClick(String s) {
                                    // Clicks count as on the other networks, under clickPlacement
                                    // and the "francesco" key name.
                                    adShowing=false;
                                    SharedPreferences prefs = AdManager.currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date= new Date(System.currentTimeMillis()).toString();
                                    if (date==null){
                                        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                        date =sdf.format(new java.util.Date());
                                    }
                                    String key = "equipment" + date.replace("-","") + clickPlacement;
                                    long impressions
                                            =prefs.getLong(key,0);
                                    impressions++;
                                    editor.putLong(key, impressions);
                                    key = "equipment" + date.replace("-","") + prefs.getString("francesco",emptyString);
                                    impressions=prefs.getLong(key,0);
                                    impressions++;
                                    editor.putLong(key, impressions);
                                    editor.apply();
                                }

                                @Override
                                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                                    adShowing=false;
                                }
                            };
                    IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // Unlike Facebook, Unity readiness is tracked here with a flag that
                            // isAdReady reads.
                            unityLoaded=true;
                            loading =false;
                            if(showOnLoad){
                                if(!isCapped(AdManager.currentActivity,activePlacement,
                                        activeConfig.showUpto,
                                        activeConfig.showEv,
                                        activeConfig.showAfter)
                                ){
                                    showAd(
                                            AdManager.currentActivity,
                                            activeConfig.adType,
                                            activePlacement
                                    );
                                }
                            }
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // No retirement and no retry here; the placement stays eligible for
                            // the next loadInterstitial.
                            loading =false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };
                    IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // Loading starts only after initialization succeeds, using the
                            // placement id stored for this load.
                            UnityAds.load(unityPlacementId,loadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                            loading =false;
                        }
                    };
                    // The third argument keeps Unity test mode off.
                    UnityAds.initialize(loadingActivity, unityGameId, false,initializationListener);
                }else loading =false;
            }else{
                // An unknown ad type starts no load, so the slot is freed at once.
                loading =false;
                if (debugMode)
                    Toast.makeText(appContext,
                            appContext.getSharedPreferences("padssicily",Context.MODE_PRIVATE).getString("hemanga",emptyString),
                            Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception frees the load slot, so later loads are not blocked.
            loading =false;
            System.out.println(e.getMessage());
            Log.e("deveshwar",e.getMessage()+errorSuffix);
            if (debugMode)
                Toast.makeText(appContext, e.getMessage(),
                        Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Startup entry point: runs initAds, applies the cached config at once, then, when online,
     * checks the version stored in Firebase and fetches a newer config. The callbacks run later
     * and use mainActivity.
     */
    public static void syncRemoteConfig(Activity activity,boolean show)
    {
        initAds(activity);
        SharedPreferences prefs = activity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        // Stored for the database callbacks, which run after this method returns.
        mainActivity=activity;
        String cachedConfig=prefs.getString("scotch",emptyString);
        localVersion=0L;
        // Kept in a field because applyRemoteConfig may run again later from fetchRemoteConfig.
        showOnStart=show;
        if(!cachedConfig.equals(emptyString))
            localVersion=prefs.getLong("houghton",0L);
        if(localVersion==0){
            cacheLocalConfig(activity);
            localVersion=baseVersion;
        }
        // Uses the cached config before any network answer, so an ad may start loading right away.
        applyRemoteConfig(activity);
        if(isOnline(activity)){
            try {
                remoteVersion=null;
                // Firebase is set up only on this online path, so database stays unset when
                // offline.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                // Node path is the "firewalls" pref followed by "rookie"; its child "flair" holds
                // the version and "floors" the config, as uploadConfig writes them.
                String path =
                        prefs.getString("firewalls",emptyString)+prefs.getString("rookie",emptyString);
                database.getReference(path).child("flair").
                        addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                remoteVersion = dataSnapshot.getValue(Long.class);
                                // No version on the server: upload the local config, then take
                                // baseVersion as the remote version, which equals the local
                                // version after a fresh cache.
                                if(remoteVersion==null){
                                    uploadConfig(mainActivity);
                                    remoteVersion=
                                            baseVersion;
                                }
                                // Example: local 3 and remote 5 fetches; local 5 with remote 5 or
                                // 3 keeps the cached config.
                                if(remoteVersion>localVersion){
                                    fetchRemoteConfig(mainActivity);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                if (debugMode)
                                    Toast.makeText(mainActivity,databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
            } catch (Exception e) {
                if (debugMode)
                    Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the cached JSON config, decides adsEnabled and debugMode from it, and preloads from
     * the three placements named by prefs "dubbed", "spam" and "boss" with configs glad11, glad12
     * and glad13. "scotch" must hold JSON written by cacheLocalConfig or fetchRemoteConfig.
     */
    private static void applyRemoteConfig(Activity currentActivity) {
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        Gson gson = new Gson();
        RemoteConfig config=
                gson.fromJson(prefs.getString("scotch",emptyString),RemoteConfig.class);
        // The sum is in the range 1..100, so adsEnabled is true with probability karma/100. For
        // example, karma 70 enables ads on about 70% of calls. A karma of 100 or more always
        // enables them, and 0 or less never does.
        if(new Random().nextInt(100)+1
                >config.karma
        ) adsEnabled =false;
        else adsEnabled =true;
        String s=prefs.getString("dynamic",emptyString);
        // debugMode is recomputed on each apply, so a fetched config can turn the error toasts on
        // or off.
        if(config.leonardo.equals(s)) debugMode=true;
        else debugMode=false;
        // These pref values are placement keys matching s10, s8 and s3 in initAds, so their
        // "clarion" thresholds were seeded.
        String key1=prefs.getString("dubbed",emptyString);
        String key2=prefs.getString("spam",emptyString);
        String key3=prefs.getString("boss",emptyString);
        // showOnStart decides whether this preload is shown as soon as it arrives.
        loadInterstitial(currentActivity,key1,config.glad11,key2,config.glad12,key3,config.glad13,showOnStart);
    }

    /**
     * True only when there is an active network reporting connected; with none,
     * getActiveNetworkInfo gives null and this returns false.
     */
    private static boolean isOnline(Activity activity) {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Uses the database instance set in syncRemoteConfig, so it must only be called after syncRemoteConfig has
     * run. Writes the local config with baseVersion as its version.
     */
    private static void uploadConfig(Activity currentActivity) {
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        // Same fields and prefs as cacheLocalConfig in a different order; the Long.parseLong calls
        // need digit strings.
        RemoteConfig config=new RemoteConfig();
        config.glad24=prefs.getString("arijit24","");
        config.jeanne=Long.parseLong(prefs.getString("realtones",emptyString));
        config.glad12=prefs.getString("arijit12","");
        config.glad35=prefs.getString("arijit35","");
        config.glad34=prefs.getString("arijit34","");
        config.glad33=prefs.getString("arijit33","");
        config.glad22=prefs.getString("arijit22","");
        config.karma=Long.parseLong(prefs.getString("cows",emptyString));
        config.leonardo=(prefs.getString("udar",emptyString));
        config.glad16=prefs.getString("arijit16","");
        config.titir=(prefs.getString("ionic",emptyString));
        config.glad31=prefs.getString("arijit31","");
        config.glad32=prefs.getString("arijit32","");
        config.glad11=prefs.getString("arijit11","");
        config.glad15=prefs.getString("arijit15","");
        config.beacon=prefs.getString("sentence",emptyString);
        config.glad21=prefs.getString("arijit21","");
        config.immediate=Long.parseLong(prefs.getString("challenger",emptyString));
        config.glad36=prefs.getString("arijit36","");
        config.glad14=prefs.getString("arijit14","");
        config.lego=0L;
        config.glad26=prefs.getString("arijit26","");
        config.yielding=Long.parseLong(prefs.getString("liar",emptyString));
        config.glad13=prefs.getString("arijit13","");
        config.glad25=prefs.getString("arijit25","");
        config.glad23=prefs.getString("arijit23","");
        config.rebanta=(prefs.getString("normalized",emptyString));
        // The wrapper puts the version beside the config, so the "flair" child read in
        // syncRemoteConfig holds baseVersion.
        VersionedConfig parent=
                new VersionedConfig();
        parent.flair=baseVersion;
        parent.floors=config;
        String exportPath=prefs.getString("firewalls",emptyString);
        String p=prefs.getString("rookie",emptyString);
        // setValue replaces the whole node at the path syncRemoteConfig checks.
        database.getReference(exportPath+p).setValue(parent);
    }

    /**
     * Reads the whole node once; a missing node leaves the cache unchanged.
     */
    private static void fetchRemoteConfig(Activity currentActivity) {
        SharedPreferences prefs = currentActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE);
        String exportPath=prefs.getString("firewalls",emptyString);
        String p=prefs.getString("rookie",emptyString);
        database.getReference(exportPath+p).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        VersionedConfig parent=snapshot.getValue(
                                VersionedConfig.class);
                        if(parent!=null){
                            // Written through mainActivity, which opens the same prefs file by
                            // name.
                            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("padssicily",Context.MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            // Only the inner config is cached as JSON; the version goes to
                            // "houghton", so the next syncRemoteConfig compares against it.
                            String jsonString = gson.toJson(parent.floors);
                            editor.putString("scotch",jsonString);
                            editor.putLong("houghton",parent.flair);
                            editor.apply();
                            // Reapplying rerolls adsEnabled and calls loadInterstitial with the
                            // new configs; that load returns early while the one from the first
                            // apply is still running.
                            applyRemoteConfig(mainActivity);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Unlike the other database handlers, this shows the error without
                        // checking debugMode.
                        Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
