/*
 * Tests the wallpaper end to end through the engine that the service creates. Helpers read the
 * bitmap the engine draws on, measure how much of it is one colour, check the colour under each
 * ball and send a touch-up event at a point. The tests cover default drawing and motion, bouncing
 * at the edge, settings reaching a running engine, and the tap game's pop, miss, win, loss and
 * stored score.
 */
package com.calnera.bouncingballwallpaper;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.MotionEvent;
import host.ShadowEngine;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** The live wallpaper, its settings and its tap game, through the service's own engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Pixels are compared with these exact ARGB values, so a nearby shade does not count.
     */
    static final int BLUE_SPLASH = 0xFF1565C0, FIRE = 0xFFFF3D00, MARBLE = 0xFFF5F5F5, BLACK = 0xFF000000;

    SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(HitechBouncingballWallpaperbyhitechActivity.SHARED_PREFS_NAME, 0);

    HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine start() {
        return (HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine) Robolectric
                .setupService(HitechBouncingballWallpaperbyhitechActivity.class).onCreateEngine();
    }

    static Bitmap screen(Object engine) {
        return ((ShadowEngine) Shadow.extract(engine)).screen;
    }

    /**
     * Returns the fraction of pixels that equal the colour: on the 480 by 800 screen, more than
     * 0.8 means over 307200 of 384000 pixels.
     */
    static double share(Bitmap screen, int colour) {
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        int n = 0;
        for (int p : pixels) if (p == colour) n++;
        return (double) n / pixels.length;
    }

    /**
     * Reads the pixel at (x + r, y + r), the middle of a ball whose x and y mark its top-left
     * corner. The cast is needed because ballList holds plain Objects.
     */
    static void assertBallsDrawn(HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine, int colour) {
        for (Object o : engine.ballList) {
            Ball b = (Ball) o;
            assertEquals(colour, screen(engine).getPixel((int) b.x + b.r, (int) b.y + b.r));
        }
    }

    /**
     * Only ACTION_UP is sent, with down time, event time and meta state all 0.
     */
    static void lift(HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine, double x, double y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (float) x, (float) y, 0));
    }

    /**
     * Taps the middle of the first ball so the tap lands on it.
     */
    static void pop(HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine) {
        Ball b = (Ball) engine.ballList.get(0);
        lift(engine, b.x + b.r, b.y + b.r);
    }

    @Test
    public void drawsDefaultBackgroundAndFiveMovingBallsWhileVisibleAndStopsWhenHidden() {
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine = start();
        engine.onVisibilityChanged(true);
        // 100 ms lets frames run on the main looper before the screen is sampled.
        idleMainLooper(100, MILLISECONDS);

        assertEquals(5, engine.ballList.size());
        assertTrue(share(screen(engine), BLUE_SPLASH) > 0.8);
        assertBallsDrawn(engine, FIRE);
        Ball b = (Ball) engine.ballList.get(0);
        double x = b.x, y = b.y;
        // Ten more milliseconds must move the first ball.
        idleMainLooper(10, MILLISECONDS);
        assertTrue(x != b.x || y != b.y);

        engine.onVisibilityChanged(false);
        // Duration.ZERO here means no frame task is left queued once the wallpaper is hidden.
        assertEquals(Duration.ZERO, shadowMainLooper().getNextScheduledTaskTime());
    }

    @Test
    public void ballBouncesOffTheFrameEdge() {
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine = start();
        Ball b = (Ball) engine.ballList.get(0);
        // The ball is marked as placed, the state setRandomInitialPosition leaves, before the
        // position and speed are set by hand.
        b.isInit = true;
        b.x = 470;
        b.y = 10;
        b.xspeed = 4;
        engine.onVisibilityChanged(true);

        // 470 + 4 would cross the 480-pixel frame, so x is held at 480 less the image width and
        // xspeed turns to -4.
        assertEquals(480 - engine.image.getWidth(), b.x, 0);
        assertEquals(-4, b.xspeed, 0);
    }

    @Test
    public void settingsScreenChangesReachTheRunningWallpaper() {
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine = start();
        engine.onVisibilityChanged(true);
        // A count written straight into the preferences, too large for an int, leaves the running
        // engine at five balls.
        prefs.edit().putString("number", "99999999999").commit();
        assertEquals(5, engine.ballList.size());
        seetings screen = Robolectric.buildActivity(seetings.class).setup().get();

        ((EditTextPreference) screen.findPreference("number")).setText("8");
        // A count set through the settings screen reaches the engine at once, with no looper idle,
        // and numberofball follows it.
        assertEquals(8, engine.ballList.size());
        ((EditTextPreference) screen.findPreference("number")).setText("3");
        assertEquals(3, engine.ballList.size());
        assertEquals(3, engine.numberofball);

        ((ListPreference) screen.findPreference("background")).setValueIndex(5);
        ((ListPreference) screen.findPreference("listPref")).setValueIndex(0);
        ((ListPreference) screen.findPreference("Images")).setValueIndex(2);
        // After the three list choices, one frame is drawn: the image is 64 pixels wide, the
        // background is mostly black and the balls are marble-white.
        idleMainLooper(10, MILLISECONDS);
        assertEquals(64, engine.image.getWidth());
        assertTrue(share(screen(engine), BLACK) > 0.8);
        assertBallsDrawn(engine, MARBLE);
    }

    @Test
    // Instrumented, the engine's System.currentTimeMillis follows Robolectric's clock.
    @Config(instrumentedPackages = "com.calnera.bouncingballwallpaper")
    public void gamePopsTappedBallsAddsOnMissAndStoresTheWin() {
        // With the name Ann and 2 balls set before the engine starts.
        prefs.edit().putString("number", "2").putString("Player", "Ann").commit();
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine = start();
        // With the game off, a tap on a ball leaves the count at 2.
        pop(engine);
        assertEquals(2, engine.ballList.size());

        // With the game on, a tap that misses every ball adds one, giving 3.
        prefs.edit().putBoolean("game", true).commit();
        lift(engine, -1000, -1000);
        assertEquals(3, engine.ballList.size());
        // Seven seconds pass, so the stored time is 7.
        idleMainLooper(7, SECONDS);
        pop(engine);
        pop(engine);
        assertEquals(1, engine.ballList.size());
        // Popping the last ball wins: the toast names Ann, and the count goes back to the 2 that
        // was set. The stored row holds that 2, not the 3 the round grew to.
        pop(engine);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Ann  You have won the game"));
        assertEquals(2, engine.ballList.size());
        Cursor c = engine.myDB.rawQuery("select nameindb, timeindb, numberofbubble from gameScore", null);
        assertTrue(c.moveToNext());
        assertEquals("Ann", c.getString(0));
        assertEquals(7, c.getInt(1));
        assertEquals(2, c.getInt(2));
        assertEquals(1, c.getCount());

        // The second round is won after 3 s, which beats the stored 7 s and brings the
        // fastest-winner toast.
        idleMainLooper(3, SECONDS);
        pop(engine);
        pop(engine);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("You are the fastest winner"));
    }

    @Test
    public void winWithTheBallCountUnsetStoresTheDefaultFive() {
        // With no count stored, the engine starts five balls, and the win stores 5.
        prefs.edit().putBoolean("game", true).commit();
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine = start();
        for (int i = 0; i < 5; i++) pop(engine);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("You have won the game"));
        Cursor c = engine.myDB.rawQuery("select numberofbubble from gameScore", null);
        assertTrue(c.moveToNext());
        assertEquals(5, c.getInt(0));
    }

    @Test
    public void moreThanTwentyFiveBallsLosesTheRound() {
        prefs.edit().putBoolean("game", true).putString("number", "5").commit();
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine = start();
        // Each miss lands at a different point outside the screen, and 21 of them take the count
        // from 5 to 26 with no toast.
        for (int i = 0; i < 21; i++) lift(engine, -1000 - 100 * i, -1000);
        assertEquals(26, engine.ballList.size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The next miss, with 26 balls on screen, ends the round with "Tough luck" and resets the
        // count to 5.
        lift(engine, -5000, -1000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Tough luck"));
        assertEquals(5, engine.ballList.size());
    }
}
