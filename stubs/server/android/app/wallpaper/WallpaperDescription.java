package android.app.wallpaper;

/**
 * Host stand-in: an empty class under the name of an Android 16 (SDK 36) framework class that is
 * missing from the SDK 35 runtime the tests run on. Robolectric 4.18.1's WallpaperManager shadow
 * names it in its fields and methods, and cannot load without it; nothing here creates one.
 */
public final class WallpaperDescription {
}
