// Stand-in: an empty android.app.wallpaper.WallpaperDescription (an SDK 36 class), so that
// Robolectric 4.18.1 can load its WallpaperManager shadow at SDK 35.
package android.app.wallpaper;

public class WallpaperDescription {
}
