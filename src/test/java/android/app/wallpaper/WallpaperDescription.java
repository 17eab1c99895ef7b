package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its signatures, which
 * the Android 15 jar lacks; with it on the test class path the shadow loads. Nothing uses it.
 */
public final class WallpaperDescription {
}
