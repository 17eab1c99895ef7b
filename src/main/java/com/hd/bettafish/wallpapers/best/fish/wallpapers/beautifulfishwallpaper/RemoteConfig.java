package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

// Field names match the JSON keys read by Gson.
public class RemoteConfig {
    /**
     * Any key missing from the JSON leaves its field null or 0.
     */
    public String beacon, glad11, glad12, glad13, glad14, glad15, glad16, glad21, glad22, glad23, glad24, glad25, glad26, glad31, glad32, glad33, glad34, glad35, glad36, leonardo, rebanta, titir;
    public long jeanne,  immediate, karma, yielding, lego;
}
