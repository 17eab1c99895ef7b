/*
 * Shows a screen of eight rows whose texts and link targets all come from the "padssicily"
 * SharedPreferences. onCreate reads a package name and two URI prefixes into fields once. It then
 * fills each row's two TextViews from stored strings and wires each row's clickable view to
 * openInPreferredApp with a stored suffix. openInPreferredApp opens primary prefix plus suffix in
 * an activity of the stored package when that package can handle it, and otherwise opens fallback
 * prefix plus suffix with a plain VIEW intent. The stored "pedestal" value is copied to "financed"
 * both on create and on destroy.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class granny extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * These are read only in onCreate, so a preference that changes while the screen is open does
     * not affect later clicks.
     */
    String primaryPackage, fallbackScheme, primaryScheme, emptyValue, savedChoice;

    /**
     * Has the public View-parameter signature that layout onClick attributes need, and simply
     * finishes the activity.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vogue);
        granny.this.findViewById(R.id.warmer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                granny.this.finish();
            }
        });

        // Any missing key reads as the empty string, so a row with nothing stored shows blank
        // text.
        prefs = getSharedPreferences("padssicily", MODE_PRIVATE);
        emptyValue = "";
        primaryPackage = prefs.getString("england",emptyValue);
        fallbackScheme = prefs.getString("adopting",emptyValue);
        primaryScheme = prefs.getString("lover",emptyValue);
        savedChoice = prefs.getString("pedestal",emptyValue);
        // ounces.onResume finishes its own screen when financed equals its copy of pedestal.
        // Writing pedestal here makes that match true once the user comes back from this screen.
        getSharedPreferences("padssicily", MODE_PRIVATE)
                .edit().putString("financed",savedChoice).apply();

        ((TextView) findViewById(R.id.nyse)).setText(prefs.getString("swapping",emptyValue));
        ((TextView)findViewById(R.id.kellogg)).setText(prefs.getString("rentals",emptyValue));
        ((TextView)findViewById(R.id.darsh)).setText(prefs.getString("rishi",emptyValue));
        // Every row follows this pattern: a title from its own key, a second line always from
        // "rishi", and a click handler whose suffix key differs for each row.
        findViewById(R.id.chanchal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value stored under this key is appended to the scheme prefixes inside
                // openInPreferredApp.
                openInPreferredApp(granny.this,prefs.getString("nudes",emptyValue));
            }
        });



        ((TextView) findViewById(R.id.portal)).setText(prefs.getString("righteous",emptyValue));
        ((TextView)findViewById(R.id.robots)).setText(prefs.getString("rishi",emptyValue));
        findViewById(R.id.storage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInPreferredApp(granny.this,prefs.getString("cops",emptyValue));
            }
        });



        ((TextView) findViewById(R.id.nanak)).setText(prefs.getString("abhinanda",emptyValue));
        ((TextView)findViewById(R.id.feasible)).setText(prefs.getString("rishi",emptyValue));
        findViewById(R.id.kausar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInPreferredApp(granny.this,prefs.getString("sheikh",emptyValue));
            }
        });

        ((TextView) findViewById(R.id.legacy)).setText(prefs.getString("displaying",emptyValue));
        ((TextView)findViewById(R.id.thesaurus)).setText(prefs.getString("rishi",emptyValue));
        findViewById(R.id.gays).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInPreferredApp(granny.this,prefs.getString("poker",emptyValue));
            }
        });
        ((TextView) findViewById(R.id.predictive)).setText(prefs.getString("scripts",emptyValue));
        ((TextView)findViewById(R.id.replace)).setText(prefs.getString("rishi",emptyValue));
        findViewById(R.id.lovely).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInPreferredApp(granny.this,prefs.getString("make",emptyValue));
            }
        });

        ((TextView) findViewById(R.id.newcomers)).setText(prefs.getString("amplifier",emptyValue));
        ((TextView)findViewById(R.id.excitement)).setText(prefs.getString("rishi",emptyValue));
        findViewById(R.id.capturing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInPreferredApp(granny.this,prefs.getString("brussels",emptyValue));
            }
        });

        ((TextView) findViewById(R.id.line)).setText(prefs.getString("ministries",emptyValue));
        ((TextView)findViewById(R.id.talks)).setText(prefs.getString("rishi",emptyValue));
        findViewById(R.id.alkaline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInPreferredApp(granny.this,prefs.getString("wound",emptyValue));
            }
        });

        ((TextView) findViewById(R.id.production)).setText(prefs.getString("balvindrabalvinder",emptyValue));
        ((TextView)findViewById(R.id.recall)).setText(prefs.getString("rishi",emptyValue));
        findViewById(R.id.trials).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInPreferredApp(granny.this,prefs.getString("needing",emptyValue));
            }
        });

        // The background is set only after all rows are bound. This affects only the mainLL view's
        // colour and no other state.
        findViewById(R.id.mainLL).setBackgroundColor(Color.BLACK);
    }

    // Opens the link in the preferred app when it is installed, otherwise through the fallback address.
    public void openInPreferredApp(Context c, String s) {
        // With both the prefix and the suffix empty, the URI is an empty string. When only the
        // prefix is empty, the URI is just the stored suffix.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryScheme + s));

        PackageManager pm = c.getPackageManager();
        // If no resolved activity belongs to primaryPackage, including when the list is empty, the
        // loop never sets opened and the fallback prefix is used.
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

        boolean opened = false;
        for (ResolveInfo app : apps) {
            if (app.activityInfo.applicationInfo.packageName.equals(primaryPackage)) {
                ComponentName cn = new ComponentName(app.activityInfo.applicationInfo.packageName, app.activityInfo.name);
                // These flags start the chosen activity in its own task and clear any activities
                // above it there. setComponent pins the intent to that exact activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(cn);
                c.startActivity(intent);
                opened = true;
                break;
            }
        }
        if (!opened) c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackScheme + s)));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Repeats the copy from onCreate so financed again holds pedestal on the way out. This
        // matters because ounces writes the "renal" value to financed before it opens a link.
        getSharedPreferences("padssicily", MODE_PRIVATE)
                .edit().putString("financed",savedChoice).apply();
        super.onDestroy();
    }
}
