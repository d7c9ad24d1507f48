/*
 * Checks the dialog that Taqsim shows when it opens. Ticking the skip box and pressing the
 * positive button stores one preference value, starts a VIEW intent, and stops the dialog
 * appearing on the next open. Leaving the box unticked and pressing the negative button stores
 * another value, starts nothing, and shows a new dialog next time.
 */
package com.zenlarex.ikaatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends Screens {

    @Test
    public void tickedStoreChoiceOpensTheStoreAndKeepsTheDialogAway() {
        Taqsim taqsim = open(Taqsim.class, "Taqsim").get();
        // Ticks the skip box, then presses the positive button on the dialog that opening Taqsim
        // put up.
        AlertDialog dialog = answer(true, AlertDialog.BUTTON_POSITIVE);
        assertEquals("checkedd", skipMessage(taqsim));
        Intent store = shadowOf(taqsim).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app&hl=en", store.getDataString());

        // Opening the screen again builds no new dialog when the skip choice was saved, so the
        // latest dialog is still the one already answered.
        open(Taqsim.class, "Taqsim");
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void untickedCancelBringsTheDialogBack() {
        Taqsim taqsim = open(Taqsim.class, "Taqsim").get();
        // Leaves the box unticked and presses the negative button.
        AlertDialog dialog = answer(false, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("NOT checkedd", skipMessage(taqsim));
        // With no intent started, the negative button has not opened the store.
        assertNull(shadowOf(taqsim).getNextStartedActivity());

        open(Taqsim.class, "Taqsim");
        // A different and showing dialog proves that the unticked choice did not stop the prompt.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Ticks the box or not on the dialog that is showing, then presses the button. */
    private static AlertDialog answer(boolean skip, int button) {
        // Robolectric remembers the most recently shown AlertDialog across activities, so this is
        // the dialog the last open created.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        if (skip) {
            dialog.findViewById(R.id.skip).performClick();
        }
        dialog.getButton(button).performClick();
        // The dialog's button listeners run from a message posted to the main looper. Draining it
        // first ensures the preference write and any started intent are in place before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String skipMessage(Taqsim taqsim) {
        // The null default makes an unset key read as null rather than as some stored text.
        return taqsim.getSharedPreferences(MSAActivity.PREFS_NAMEE, Context.MODE_PRIVATE)
                .getString("skipMessage", null);
    }
}
