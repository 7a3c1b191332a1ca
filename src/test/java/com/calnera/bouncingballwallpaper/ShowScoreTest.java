/*
 * Checks the table that ShowScore builds. table() starts a new activity and returns the first view
 * inside its content, and cell reads the text of one column in one row. The test inserts six
 * scores into gameScore in scoreofgame.db and expects a header row followed by the five lowest
 * times in ascending order, each shown as minutes and seconds.
 */
package com.calnera.bouncingballwallpaper;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The score list. */
@RunWith(RobolectricTestRunner.class)
public class ShowScoreTest {
    /**
     * Each call starts a new activity, so the rows match whatever the database holds at that
     * moment.
     */
    static ViewGroup table() {
        ViewGroup content = Robolectric.buildActivity(ShowScore.class).setup().get().findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    static String cell(ViewGroup table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void showsTheFiveFastestAsMinutesAndSeconds() {
        ViewGroup fresh = table();
        // With no scores stored, only the header row is shown, and its time column reads "mm:ss".
        assertEquals(1, fresh.getChildCount());
        assertEquals("mm:ss", cell(fresh, 0, 1));

        // The insert needs gameScore to exist, and it comes after the first table() call.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("scoreofgame.db", 0, null);
        int[] times = {125, 600, 7, 300, 45, 500};
        for (int t : times) {
            db.execSQL("INSERT INTO gameScore (nameindb, timeindb, speedindb, Size, numberofbubble) VALUES (?,?,?,?,?)",
                    new Object[] {"P" + t, t, "Medium", "Medium", 5});
        }
        db.close();

        ViewGroup table = table();
        assertEquals(6, table.getChildCount());
        // 125 s is 2 min 5 s, giving "2:05", and 500 s gives "8:20". The 600 s score would be
        // sixth, so it is left out, and column 2 shows the stored bubble count of 5.
        String[][] expected = {{"P7", "0:07"}, {"P45", "0:45"}, {"P125", "2:05"}, {"P300", "5:00"}, {"P500", "8:20"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], cell(table, i + 1, 0));
            assertEquals(expected[i][1], cell(table, i + 1, 1));
            assertEquals("5", cell(table, i + 1, 2));
        }
    }
}
