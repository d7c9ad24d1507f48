/*
 * Drives the menu and the screens it opens, by clicking their visible words. It checks that each
 * menu entry starts its activity and that each rhythm screen shows its title image, its first
 * row's image and name, and a fixed number of visible rows. It also checks the Menu button and the
 * Help screen's links and return path. Because views are found by their text, a changed label
 * breaks these tests.
 */
package com.zenlarex.ikaatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends Screens {

    @Test
    public void launcherOpensTheMenuWhoseEntriesOpenTheirScreens() {
        MainActivity menu = menu().get();
        List<String> entries = Arrays.asList("Muwashahat", "Shaabi", "Dabke", "Western", "Taqsim", "Help");
        // containsAll checks only that each entry is present, not their order. words skips views
        // that are not VISIBLE, so a hidden button fails this check.
        assertTrue(words(menu.getWindow().getDecorView()).containsAll(entries));
        List<Class<?>> screens = Arrays.asList(Muwashahat.class, Shaabi.class, Dabke.class, Western.class,
                Taqsim.class, HelpActivity.class);
        // entries and screens are parallel lists, so index i pairs a word with its activity.
        // getNextStartedActivity pops one intent per call, so each pass sees only the intent from
        // its own click.
        for (int i = 0; i < entries.size(); i++) {
            click(menu, entries.get(i));
            assertEquals(screens.get(i).getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The rows that each screen keeps, and the first row that it hides. */
    @Test
    public void eachScreenShowsItsTitleAndItsRowsOnly() throws Exception {
        // Each call gives the number of rows shown and the name on row 1. For Shaabi, rows 1 to 13
        // must be visible and row 14's layout and toggle must be GONE.
        check(open(Shaabi.class, "Shaabi").get(), 13, "Ayyoub");
        check(open(Dabke.class, "Dabke").get(), 5, "Chobi Iraqi");
        check(open(Western.class, "Western").get(), 6, "Karachi");
        check(open(Taqsim.class, "Taqsim").get(), 2, "Bambi Kabir");

        Muwashahat muwashahat = open(Muwashahat.class, "Muwashahat").get();
        // Muwashahat uses all 19 numbered rows, so check skips its hidden-row test. The rows
        // beyond 19 are checked separately below.
        check(muwashahat, 19, "Darij");
        // From row 20 on, the even rows keep only their image, flush under the row before.
        for (int row = 21; row <= 32; row++) {
            View toggle = muwashahat.findViewById(id("btn_play_" + row));
            // Odd rows keep their toggle and even rows lose it. For example, row 21 gives 21 % 2
            // == 1, so VISIBLE, and row 22 gives 0, so GONE. Every image from 21 to 32 stays
            // visible either way.
            assertEquals(row % 2 == 1 ? View.VISIBLE : View.GONE, toggle.getVisibility());
            assertEquals(View.VISIBLE, muwashahat.findViewById(id("img" + row)).getVisibility());
        }
        assertEquals(0, muwashahat.findViewById(R.id.layout20).getPaddingTop());
        assertEquals("Sittatu Ashar\n(Masri)", muwashahat.eng_text31.getText().toString());
    }

    private static void check(MSAActivity screen, int rows, String firstName) throws Exception {
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_title)).getDrawable());
        assertTrue(loaded(screen.iv1));
        assertEquals(firstName, screen.eng_text1.getText().toString());
        for (int row = 1; row <= rows; row++) {
            assertEquals(View.VISIBLE, screen.findViewById(id("btn_play_" + row)).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(id("layout" + row)).getVisibility());
        }
        // The hidden-row check applies only to screens with fewer than 19 rows. At 19, row 20
        // still exists and is shown.
        if (rows < 19) {
            assertEquals(View.GONE, screen.findViewById(id("layout" + (rows + 1))).getVisibility());
            assertEquals(View.GONE, screen.findViewById(id("btn_play_" + (rows + 1))).getVisibility());
        }
    }

    private static int id(String name) throws Exception {
        // Reads the generated R.id constant by field name. If the layout has no such id,
        // NoSuchFieldException fails the test.
        return R.id.class.getField(name).getInt(null);
    }

    @Test
    public void closeEndsTheScreenBackToTheMenu() {
        Shaabi screen = open(Shaabi.class, "Shaabi").get();
        click(screen, "Menu");
        // The screen is finishing and no new activity was started, so it closes back to the menu
        // that opened it rather than opening a second menu.
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void helpShowsItsImageAndLinksAndGoesBackToTheMenu() throws Exception {
        HelpActivity help = open(HelpActivity.class, "Help").get();
        assertTrue(loaded((ImageView) help.findViewById(R.id.help_img)));
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en",
                link(help, R.id.text_link_youtube));
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/feed", link(help, R.id.text_link_youtube_ar));

        click(help, "Back to menu");
        Intent back = shadowOf(help).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // assertEquals on the whole flag word means FLAG_ACTIVITY_CLEAR_TOP is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    private static String link(Activity activity, int id) {
        TextView text = activity.findViewById(id);
        // LinkMovementMethod is what makes the URLSpan respond to taps, so a text that shows a
        // link without it would fail here.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        // Exactly one link per text view is expected. Its URL is returned for the caller to
        // compare.
        assertEquals(1, spans.length);
        return spans[0].getURL();
    }
}
