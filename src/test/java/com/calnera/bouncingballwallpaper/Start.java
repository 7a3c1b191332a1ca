/*
 * Runs the wallpaper as a demo rather than as a check. It sets up the service, takes its engine,
 * makes it visible and advances the main looper by one second so the scheduled frames draw. It
 * then saves the shadow's bitmap as a PNG and prints the ball count. NATIVE graphics mode gives
 * the bitmap real pixels to compress.
 */
package com.calnera.bouncingballwallpaper;

import android.graphics.Bitmap;
import host.ShadowEngine;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the live wallpaper as the system does, lets it run for a second and writes its screen to
 * target/wallpaper.png. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        HitechBouncingballWallpaperbyhitechActivity service =
                Robolectric.setupService(HitechBouncingballWallpaperbyhitechActivity.class);
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine =
                (HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine) service.onCreateEngine();
        engine.onVisibilityChanged(true);
        // Moves Robolectric's clock on by one second and runs every frame task that falls due in
        // that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist yet.
        File png = new File("target/wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            ((ShadowEngine) Shadow.extract(engine)).screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath() + " with " + engine.ballList.size() + " balls");
    }
}
