/*
 * Parses one comma-separated string into six long settings plus an ad type and an ad unit id. The
 * constructor splits the string on commas and strips every space from each part. It copies the
 * values only when there are at least eight parts and the first six all pass isNumeric, which
 * tries Long.parseLong. Any other input leaves every number at zero and both strings empty.
 */
package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

public class AdConfig {
    long impressionLimit, clickLimit, turbine, showUpto, showEv, showAfter;

    String adType, adUnitId;


    public AdConfig(String s){
        // String.split drops trailing empty parts, so "1,2,3,4,5,6,b," gives seven parts and takes
        // the fallback path. Any parts after index 7 are ignored.
        String[] parts = s.split(",");
        if (parts.length>7) {
            // Fields 0 to 5 must parse as long. Otherwise everything falls back to zero and empty.
            if (isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", "")) && isNumeric(parts[2].replace(" ", "")) && isNumeric(parts[3].replace(" ", "")) && isNumeric(parts[4].replace(" ", "")) && isNumeric(parts[5].replace(" ", ""))) {
                // Example: " 10, 2, 0, 5, 0, 1 , Banner , id" gives impressionLimit 10, showUpto
                // 5, showEv 1 after the clamp, showAfter 1 and adType "banner".
                impressionLimit = Long.parseLong(parts[0].replace(" ", ""));
                clickLimit = Long.parseLong(parts[1].replace(" ", ""));
                turbine = Long.parseLong(parts[2].replace(" ", ""));
                showUpto = Long.parseLong(parts[3].replace(" ", ""));
                showEv = Long.parseLong(parts[4].replace(" ", ""));
                // After a successful parse showEv is at least 1, so "0" or "-3" become 1. The
                // fallback paths leave it at 0.
                if(showEv<1) showEv=1;
                showAfter = Long.parseLong(parts[5].replace(" ", ""));
                adType = parts[6].replace(" ", "").toLowerCase();
                adUnitId = parts[7].replace(" ", "");
            }else{
                impressionLimit = 0;
                clickLimit = 0;
                turbine = 0;
                showUpto = 0;
                showEv= 0;
                showAfter = 0;
                adType = "";
                adUnitId = "";
            }
        }else{
            impressionLimit = 0;
            clickLimit = 0;
            turbine = 0;
            showUpto = 0;
            showEv= 0;
            showAfter = 0;
            adType = "";
            adUnitId = "";
        }
    }
    /**
     * Returns false for an empty string, for any non-digit text and for values outside the long
     * range, because Long.parseLong throws NumberFormatException on each of these.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
