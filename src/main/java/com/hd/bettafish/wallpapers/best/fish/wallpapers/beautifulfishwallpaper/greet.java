package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

/**
 * Holds an excludes record in floors, next to the numeric flair value.
 */
public class greet {
    public excludes floors;
    public long flair;
}
