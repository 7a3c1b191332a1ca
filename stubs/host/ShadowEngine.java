// Stand-in for the host's surface: Robolectric never attaches a wallpaper engine to a window, so
// this shadow of WallpaperService.Engine hands out a holder whose canvas draws into one Bitmap.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperService.Engine.class)
public class ShadowEngine {
    /** The screen that the engine draws on, the size of a phone's. */
    public final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

    private final SurfaceHolder holder = new SurfaceHolder() {
        public Canvas lockCanvas() { return new Canvas(screen); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { }
        public Rect getSurfaceFrame() { return new Rect(0, 0, screen.getWidth(), screen.getHeight()); }
        public Surface getSurface() { return null; }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
    };

    @Implementation
    protected SurfaceHolder getSurfaceHolder() {
        return holder;
    }
}
