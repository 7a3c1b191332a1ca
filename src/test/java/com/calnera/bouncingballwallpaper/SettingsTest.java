/*
 * Drives the seetings preference screen under Robolectric, building a new activity for each test
 * in the field initializers. The tests check the defaults for the ball count and the player name,
 * that bad entries are replaced and a toast explains why, that the name can be edited only while
 * the game option is on, and that the button starts ShowScore.
 */
package com.calnera.bouncingballwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.EditTextPreference;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen that the wallpaper picker opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    seetings screen = Robolectric.buildActivity(seetings.class).setup().get();
    EditTextPreference number = (EditTextPreference) screen.findPreference("number");
    EditTextPreference player = (EditTextPreference) screen.findPreference("Player");

    @Test
    public void resetsAnEmptyTooLargeOrUnreadableCountAndAnEmptyName() {
        assertEquals("5", number.getText());
        assertEquals("Anonymous", player.getText());

        // An empty count goes back to "5", and a toast names the default.
        number.setText("");
        assertEquals("5", number.getText());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("default value 5"));
        // 30 is above the allowed 1-25, so the stored preference read straight from
        // "Bouncingballwallpaper" stays "5".
        number.setText("30");
        assertEquals("5", screen.getSharedPreferences("Bouncingballwallpaper", 0).getString("number", null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Allowed ball range 1-25"));
        // 99999999999 is more than an int can hold (2147483647), so it is reset to 5 as well.
        number.setText("99999999999");
        assertEquals("5", number.getText());
        // 12 lies inside 1-25 and is kept as typed.
        number.setText("12");
        assertEquals("12", number.getText());

        player.setText("");
        assertEquals("Anonymous", player.getText());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("default Anonymous"));
    }

    @Test
    public void nameIsEditableOnlyInGameMode() {
        assertFalse(player.isEnabled());
        ListView list = screen.getListView();
        // Position 5 of the list is the game option, and each click toggles it: the first sets
        // "game" to true and enables the name, the second disables the name again.
        int game = 5;
        list.performItemClick(list.getChildAt(game), game, game);
        assertTrue(screen.getSharedPreferences("Bouncingballwallpaper", 0).getBoolean("game", false));
        assertTrue(player.isEnabled());
        list.performItemClick(list.getChildAt(game), game, game);
        assertFalse(player.isEnabled());
    }

    @Test
    public void buttonOpensTheScoreList() {
        // Robolectric's activity shadow records the started intent, so the test can read which
        // class it targets without launching it.
        screen.findViewById(R.id.click).performClick();
        assertEquals(ShowScore.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
