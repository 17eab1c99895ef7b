package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

/**
 * Holds a RemoteConfig record in floors, next to its version number in flair.
 */
public class VersionedConfig {
    public RemoteConfig floors;
    public long flair;
}
