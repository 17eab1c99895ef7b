package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;

/**
 * Shown once per launch. Depending on a launch counter it asks for a rating, opens a link, or
 * opens the granny link list.
 */
public class ounces extends AppCompatActivity {
    SharedPreferences prefs;
    String placement1, placement2, placement3, lastSavedValue, totalPlacement, renalValue, siteValue, savedChoice;
    long launchCount, nickelCount, resumeCount;
    Activity activity;
    boolean goToLinks, requestReview, openSentence, finishedFlag = false;

    @Override
    protected void onDestroy() {
        // Puts deter back into financed on destroy, overwriting whatever a button wrote.
        getSharedPreferences("padssicily", MODE_PRIVATE).edit().putString("financed",lastSavedValue).apply();
        super.onDestroy();
    }

    private void openLink(String s) {
        SharedPreferences prefs = getSharedPreferences("padssicily", MODE_PRIVATE);
        String correctLink;
        // Digit-only values get the required prefix and anything else gets the inflation prefix.
        // TextUtils.isDigitsOnly is true for "", so an empty sentence uses required.
        if (TextUtils.isDigitsOnly(s)){
            correctLink = prefs.getString("required","")+s;
        }else{
            correctLink = prefs.getString("inflation","")+s;
        }
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(correctLink));
        startActivity(browser);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = ounces.this;
        resumeCount = 0;
        prefs = getSharedPreferences("padssicily", MODE_PRIVATE);
        placement3 = prefs.getString("sony","");
        savedChoice = prefs.getString("pedestal","");
        placement2 = prefs.getString("juicy","");
        renalValue = prefs.getString("renal","");
        lastSavedValue = prefs.getString("deter","");
        siteValue = prefs.getString("mayanka","");
        placement1 = prefs.getString("uncle","");
        // Counts launches of this screen. It is incremented and saved before any choice is made,
        // so the first launch sees 1.
        launchCount = prefs.getLong("set_or_save_count",0);
        // nickel counts taps on the review button. While it is zero, the review branches can still
        // be chosen.
        nickelCount = prefs.getLong("nickel",0);
        totalPlacement = prefs.getString("francesco","");
        launchCount++;
        prefs.edit().putLong("set_or_save_count",launchCount).apply();
        // Resets financed to deter on every open. onResume later compares it with pedestal,
        // mayanka and renal.
        getSharedPreferences("padssicily", MODE_PRIVATE).edit().putString("financed",lastSavedValue).apply();

        setContentView(R.layout.scottsdale);
        Button closeBtn = findViewById(R.id.ocean);
        Button exitBtn = findViewById(R.id.agnes);
        RatingBar bar = findViewById(R.id.edge);
        bar.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.journalist)).setText(prefs.getString("shaukat",""));
        ((TextView)findViewById(R.id.observer)).setText(prefs.getString("jagannath",""));

        openSentence = false;
        goToLinks = false;
        requestReview = false;
        // With AdManager.impressionCount below 4 and no review taps, launches cycle: count 1 is review, 2 is
        // the sentence link, 3 is the list, and 4 is review again. Otherwise odd counts open the
        // link and even counts open the list.
        if(AdManager.impressionCount(this,totalPlacement)<4 && nickelCount==0) {
            if (launchCount % 3 == 1) {
                requestReview = true;
            }
            if (launchCount % 3 == 2) {
                openSentence = true;
            }
            if (launchCount % 3 == 0) {
                goToLinks = true;
            }
        }else{
            if (launchCount % 2 == 1) {
                openSentence = true;
            }else{
                goToLinks = true;
            }
        }
        // When AdManager.adsEnabled is false and nickel is zero, the review prompt overrides both other
        // modes and the close button is hidden.
        if(!AdManager.adsEnabled && nickelCount==0) {
            requestReview = true;
            goToLinks = false;
            openSentence = false;
            closeBtn.setVisibility(View.GONE);
        }
        if(requestReview) {
            bar.setVisibility(View.VISIBLE);
            // From the fourth launch on, the review prompt also hides the close button.
            if(launchCount>3) {
                closeBtn.setVisibility(View.GONE);
            }
        }
        TextView msg = findViewById(R.id.ramanuja);
        // Exactly one of the three flags is true at this point, so only one message is shown.
        if(openSentence){
            msg.setText(prefs.getString("aboriginal",""));
        }
        if(goToLinks){
            msg.setText(prefs.getString("suman",""));
        }
        if(requestReview){
            msg.setText(prefs.getString("isolates",""));
        }

        // scotch holds a RemoteConfig record as JSON. glad21 to glad23 are passed paired with placement1 to
        // placement3.
        RemoteConfig config = new Gson().fromJson(prefs.getString("scotch",""), RemoteConfig.class);
        AdManager.loadInterstitial(activity,placement1,config.glad21,placement2,config.glad22,placement3,config.glad23,false);
        findViewById(R.id.sundays).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        closeBtn.setText(prefs.getString("crawl",""));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the review button has run, close only finishes. Before that, the screen
                // finishes only when AdManager.showInterstitial returns false.
                if(finishedFlag) activity.finish();
                else {
                    SharedPreferences prefs = getSharedPreferences("padssicily", MODE_PRIVATE);
                    RemoteConfig config = new Gson().fromJson(prefs.getString("scotch",""), RemoteConfig.class);
                    if(!AdManager.showInterstitial(activity,placement1,config.glad21,placement2,config.glad22,placement3,config.glad23))
                        activity.finish();
                }
            }
        });

        exitBtn.setText(prefs.getString("troubles",""));
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(openSentence){
                    // Writing renal into financed makes onResume finish this screen when the user
                    // returns from the link.
                    getSharedPreferences("padssicily", MODE_PRIVATE).edit().putString("financed",renalValue).apply();
                    String sentence = prefs.getString("sentence","");
                    openLink(sentence);
                }
                if(goToLinks){
                    // financed is left unchanged here. granny writes pedestal into it, and
                    // onResume also treats that value as a finish signal.
                    Intent done = new Intent(activity, granny.class);
                    activity.startActivity(done);
                }
                if(requestReview){
                    getSharedPreferences("padssicily", MODE_PRIVATE).edit().putString("financed",renalValue).apply();
                    // Recording the tap moves later launches out of the review cycle and out of
                    // the adsEnabled override.
                    getSharedPreferences("padssicily", MODE_PRIVATE).edit().putLong("nickel",nickelCount+1).apply();
                    String appPackageName = getPackageName();
                    // In-app review is only tried on Lollipop and later. Older versions go
                    // straight to the store link through openStorePage.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) requestReview(appPackageName);
                    else openStorePage(activity, appPackageName);
                    // The screen now shows a single BACK button. finishedFlag makes that button
                    // finish instead of calling AdManager.showInterstitial.
                    closeBtn.setVisibility(View.VISIBLE);
                    closeBtn.setText("BACK");
                   closeBtn.setBackgroundResource(R.drawable.neil);
                    bar.setVisibility(View.GONE);
                    msg.setVisibility(View.GONE);
                    exitBtn.setVisibility(View.GONE);
                    finishedFlag = true;
                }
            }
        });
    }

    /**
     * Starts the Play in-app review flow. If the request fails, the store page is opened through
     * openStorePage instead.
     */
    private void requestReview(String appPackageName) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished.
                });
            } else {
                // The review could not be requested; open the store page instead.
                Toast.makeText(activity,task.getException().getMessage(),Toast.LENGTH_SHORT).show();
                openStorePage(activity, appPackageName);
            }
        });
    }

    /**
     * Same lookup as granny.openInPreferredApp, but it reads england, adopting and lover from preferences on
     * each call and appends the package name.
     */
    public void openStorePage(Context c,String packageName) {
        SharedPreferences prefs = getSharedPreferences("padssicily", MODE_PRIVATE);
        String primaryPackage = prefs.getString("england","");
        String fallbackScheme = prefs.getString("adopting","");
        String primaryScheme = prefs.getString("lover","");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryScheme + packageName));
        PackageManager pm = c.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

        boolean opened = false;
        for (ResolveInfo app : apps) {
            if (app.activityInfo.applicationInfo.packageName.equals(primaryPackage)) {
                ComponentName cn = new ComponentName(app.activityInfo.applicationInfo.packageName, app.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(cn);
                c.startActivity(intent);
                opened = true;
                break;
            }
        }
        if (!opened) c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackScheme + packageName)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // The first onResume directly follows onCreate and is skipped. Later calls mean the user
        // has come back.
        if(resumeCount>1){
            boolean continueFlag = true;
            SharedPreferences prefs = getSharedPreferences("padssicily", MODE_PRIVATE);
            String flagText = prefs.getString("financed","");
            // A financed value equal to pedestal, mayanka or renal closes the screen. Any other
            // value runs AdManager.loadInterstitial again.
            if(flagText.equals(savedChoice) || flagText.equals(siteValue) || flagText.equals(renalValue)){
                continueFlag = false;
            }

            if(continueFlag){
                RemoteConfig config = new Gson().fromJson(prefs.getString("scotch",""), RemoteConfig.class);
                AdManager.loadInterstitial(activity,placement1,config.glad21,placement2,config.glad22,placement3,config.glad23,false);
            }
            if(!continueFlag) finish();
        }
    }
}
