// Stand-in for android.app.wallpaper.WallpaperDescription (SDK 36, absent from the SDK 35 jar): Robolectric's WallpaperManager shadow names it, so WallpaperManager loads only with it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
