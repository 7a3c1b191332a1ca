package com.calnera.bouncingballwallpaper;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void engine() {
        HitechBouncingballWallpaperbyhitechActivity s = Robolectric.setupService(HitechBouncingballWallpaperbyhitechActivity.class);
        HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine e = (HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine) s.onCreateEngine();
        assertEquals(5, e.ballList.size());
        seetings a = Robolectric.buildActivity(seetings.class).setup().get();
        a.findViewById(R.id.click).performClick();
        ShowScore sc = Robolectric.buildActivity(ShowScore.class).setup().get();
    }
}
