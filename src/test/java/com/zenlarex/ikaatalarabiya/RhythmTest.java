/*
 * Plays the rhythm screens on Robolectric's paused main looper. A test clicks a row's toggle, then
 * ticks moves the clock one tick at a time, recording the beat counter and which raw samples each
 * SoundPool played. The expected strings pin each row's pattern, its cycle length, the seek bar
 * tempo and the metronome. They also pin that Help, leaving and Back stop playback, and that Back
 * and destroy release the pools.
 */
package com.zenlarex.ikaatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * Tick lengths at the starting tempo of 115: 260 ms on Muwashahat and Taqsim (two ticks a beat),
 * 130 ms on Shaabi and Western (four), 142 ms on Dabke, whose tempo starts at 105.
 */
@RunWith(RobolectricTestRunner.class)
public class RhythmTest extends Screens {

    @Test
    public void checkedRowPlaysItsPatternTickByTickAndWraps() throws Exception {
        // Dabke starts at 105, and 60000 / (105 * 4) is about 142.9, so each idleFor(142) moves on
        // one tick. After 16 ticks over four beats, tick 17 shows the pattern restarting at beat
        // 1.
        Dabke dabke = open(Dabke.class, "Dabke").get();
        dabke.b1.performClick();
        // D.D. D.T. D..T ..T. then beat 1 again
        assertEquals("1:tabl_dum 1:. 1:tabl_dum 1:. 2:tabl_dum 2:. 2:tabl_tak 2:. 3:tabl_dum 3:. 3:. 3:tabl_tak"
                + " 4:. 4:. 4:tabl_tak 4:. 1:tabl_dum", ticks(dabke, 142, 17));
    }

    @Test
    public void eachRowOfEachScreenPlaysAloneFromBeatOne() throws Exception {
        Muwashahat muwashahat = open(Muwashahat.class, "Muwashahat").get();
        // Muwashahat's playable rows are 1 to 19 and the odd rows 21 to 31, which makes 25 toggles
        // because even rows from 22 have none. Every one of them opens on riq_dum.
        assertEquals(riqDum(25), firstStrokes(muwashahat, 260,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 21, 23, 25, 27, 29, 31));
        // On Shaabi only row 1 opens on tar_dum, and rows 2 to 13 open on riq_dum.
        assertEquals("tar_dum " + riqDum(12),
                firstStrokes(open(Shaabi.class, "Shaabi").get(), 130, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13));
        assertEquals("tabl_dum tabl_tak tabl_dum tabl_dum tabl_dum",
                firstStrokes(open(Dabke.class, "Dabke").get(), 142, 1, 2, 3, 4, 5));
        assertEquals("riq_tak riq_dum tar_dum tar_dum tar_dum riq_dum",
                firstStrokes(open(Western.class, "Western").get(), 130, 1, 2, 3, 4, 5, 6));
        assertEquals("riq_dum riq_dum", firstStrokes(open(Taqsim.class, "Taqsim").get(), 260, 1, 2));
    }

    private static String riqDum(int rows) {
        // For example, riqDum(2) gives "riq_dum riq_dum".
        return String.join(" ", Collections.nCopies(rows, "riq_dum"));
    }

    /** Checks each row in turn and tells what its first tick played; only that row stays checked. */
    private static String firstStrokes(MSAActivity screen, long millis, int... rows) throws Exception {
        StringBuilder heard = new StringBuilder();
        for (int row : rows) {
            toggle(screen, row).performClick();
            for (int other = 1; other <= 32; other++) {
                // Clicking one row must leave every other of the 32 toggles unchecked, so rows
                // play one at a time.
                assertEquals("row " + other, other == row, toggle(screen, other).isChecked());
            }
            // A single tick must show beat 1, even though the previous row had already advanced,
            // so a newly checked row restarts its cycle.
            String tick = ticks(screen, millis, 1);
            assertTrue(tick, tick.startsWith("1:"));
            // substring(2) drops the "1:" prefix that the assertion above guarantees, leaving only
            // the sample names.
            heard.append(heard.length() == 0 ? "" : " ").append(tick.substring(2));
        }
        return heard.toString();
    }

    private static ToggleButton toggle(MSAActivity screen, int row) throws Exception {
        // getField finds only public fields, so b1 to b32 must stay public on MSAActivity for this
        // lookup to work.
        return (ToggleButton) MSAActivity.class.getField("b" + row).get(screen);
    }

    @Test
    public void cycleWrapsAtTheLengthOfTheRhythm() throws Exception {
        Muwashahat muwashahat = open(Muwashahat.class, "Muwashahat").get();
        muwashahat.b3.performClick();
        // Row 3 counts five beats of two ticks each. Tick 11 is back on beat 1 with riq_dum.
        assertEquals("1:riq_dum 1:. 2:. 2:. 3:riq_tak 3:. 4:. 4:. 5:riq_tak 5:. 1:riq_dum",
                ticks(muwashahat, 260, 11));
    }

    @Test
    public void westernRowSixBeatsAtDoubleSpeed() throws Exception {
        Western western = open(Western.class, "Western").get();
        western.b6.performClick();
        // Western ticks are 130 ms, yet beat_count moves on every second tick here instead of
        // every fourth. Ten counts fill 20 ticks, and tick 21 wraps to 1.
        assertEquals("1:riq_dum 1:. 2:. 2:. 3:. 3:. 4:riq_pa 4:. 5:. 5:. 6:riq_dum 6:. 7:. 7:. 8:riq_pa 8:."
                + " 9:. 9:. 10:. 10:. 1:riq_dum", ticks(western, 130, 21));
    }

    @Test
    public void anotherRowTakesOverFromBeatOneAndUncheckingStops() throws Exception {
        Shaabi shaabi = open(Shaabi.class, "Shaabi").get();
        shaabi.b6.performClick();
        assertEquals("1:riq_dum 1:. 1:riq_pa 1:. 2:.", ticks(shaabi, 130, 5));
        // Checking row 8 unchecks row 6 and restarts the counter at beat 1.
        shaabi.b8.performClick();
        assertFalse(shaabi.b6.isChecked());
        assertEquals("1:riq_dum 1:. 1:riq_pa 1:. 2:. 2:. 2:riq_dum", ticks(shaabi, 130, 7));
        // A second click on the playing row unchecks it. The counter stays on 1, nothing plays,
        // and no tick is left posted on the handler.
        shaabi.b8.performClick();
        assertEquals("1:. 1:. 1:.", ticks(shaabi, 130, 3));
        assertFalse(shaabi.handler.hasCallbacks(shaabi.runnable));
    }

    @Test
    public void metronomeAloneClicksEachBeatAndCountsToFour() throws Exception {
        Muwashahat muwashahat = open(Muwashahat.class, "Muwashahat").get();
        // With no row checked, the metronome plays riq_ghost_tak on the first tick of each beat
        // and counts 1 to 4 before wrapping.
        muwashahat.metronome_click.performClick();
        assertEquals("1:riq_ghost_tak 1:. 2:riq_ghost_tak 2:. 3:riq_ghost_tak 3:. 4:riq_ghost_tak 4:."
                + " 1:riq_ghost_tak", ticks(muwashahat, 260, 9));
    }

    @Test
    public void metronomeOverARhythmGoesOffWithIt() throws Exception {
        Western western = open(Western.class, "Western").get();
        western.b1.performClick();
        western.metronome_click.performClick();
        // played sorts the names and joins them with '+', so both pools sounding on one tick read
        // as riq_ghost_tak+riq_tak.
        assertEquals("1:riq_ghost_tak+riq_tak 1:. 1:. 1:riq_mid_tak 2:riq_ghost_tak+riq_tak",
                ticks(western, 130, 5));
        // Unchecking the rhythm also unchecks the metronome, leaving nothing posted.
        western.b1.performClick();
        assertEquals("1:. 1:.", ticks(western, 130, 2));
        assertFalse(western.metronome_click.isChecked());
        assertFalse(western.handler.hasCallbacks(western.runnable));
    }

    @Test
    public void seekBarSetsTheTempoAndTheTickLength() throws Exception {
        assertEquals("105", open(Dabke.class, "Dabke").get().bpm_of_seekbar.getText().toString());

        Shaabi shaabi = open(Shaabi.class, "Shaabi").get();
        assertEquals("115", shaabi.bpm_of_seekbar.getText().toString());
        // Both readings fit tempo = progress + 50: 65 shows 115, and 100 shows 150.
        assertEquals(65, shaabi.seekBar.getProgress());
        shaabi.seekBar.setProgress(100);
        assertEquals("150", shaabi.bpm_of_seekbar.getText().toString());
        shaabi.b1.performClick();
        // 60000 / (150 * 4) = 100 ms a tick
        assertEquals(":.", ticks(shaabi, 99, 1));
        assertEquals("1:tar_dum", ticks(shaabi, 1, 1));
        assertEquals("1:. 1:. 1:tar_ka 2:tar_dum 2:. 2:tar_pa", ticks(shaabi, 100, 6));
    }

    @Test
    public void helpStopsTheTicking() throws Exception {
        Western western = open(Western.class, "Western").get();
        western.b2.performClick();
        assertEquals("1:riq_dum", ticks(western, 130, 1));
        follow(western, HelpActivity.class, "Help");
        // Once Help has started, later ticks stay silent and the counter stays at 1.
        assertEquals("1:. 1:. 1:.", ticks(western, 130, 3));
    }

    @Test
    public void leavingUnchecksAndStopsAndDestroyReleasesThePools() throws Exception {
        ActivityController<Dabke> controller = open(Dabke.class, "Dabke");
        Dabke dabke = controller.get();
        dabke.b3.performClick();
        assertEquals("1:tabl_dum", ticks(dabke, 142, 1));
        // Pausing and stopping uncheck the row and end the ticking but keep the pools. Only
        // destroy releases them.
        controller.pause().stop();
        assertFalse(dabke.b3.isChecked());
        assertEquals("1:. 1:.", ticks(dabke, 142, 2));
        assertFalse(released(dabke));
        controller.destroy();
        assertTrue(released(dabke));
    }

    @Test
    public void backReleasesThePoolsAndEndsTheScreen() {
        Taqsim taqsim = open(Taqsim.class, "Taqsim").get();
        // Back both releases every pool and finishes the screen.
        taqsim.onBackPressed();
        assertTrue(released(taqsim));
        assertTrue(taqsim.isFinishing());
    }

    /** A released SoundPool's player state is 0 (AudioPlaybackConfiguration.PLAYER_STATE_RELEASED). */
    private static boolean released(MSAActivity screen) {
        // A single pool that is not released makes the whole screen count as not released.
        for (SoundPool pool : pools(screen)) {
            if ((int) ReflectionHelpers.getField(pool, "mState") != 0) {
                return false;
            }
        }
        return true;
    }
}
