package com.zenlarex.ikaatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Drives the app as a user does: from the launcher's menu, by clicks and by the clock. */
abstract class Screens {

    @After
    public void releaseGlide() {
        Glide.tearDown();
    }

    /** Starts the activity that the launcher starts. */
    static ActivityController<MainActivity> menu() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** Clicks the menu entry with that word and starts the screen that it asks for. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, String entry) {
        return follow(menu().get(), screen, entry);
    }

    /** Clicks the view with that word on the activity and starts the screen that it asks for. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen, String word) {
        click(from, word);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
    }

    /** The words of the visible buttons and texts on the screen, in order. */
    static List<String> words(View view) {
        List<String> words = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return words;
        }
        if (view instanceof TextView) {
            words.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.addAll(words(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words;
    }

    /** Waits for Glide to hand the image to the view. */
    static boolean loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable() != null;
    }

    /**
     * Moves the clock on by n ticks of the given length and tells, for each, the beat that
     * beat_count shows and the samples that the pools played: "1:riq_dum", "2:." for silence.
     */
    static String ticks(MSAActivity screen, long millis, int n) throws IllegalAccessException {
        StringBuilder heard = new StringBuilder();
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            heard.append(i == 0 ? "" : " ").append(screen.beat_count.getText()).append(':').append(played(screen));
        }
        return heard.toString();
    }

    static SoundPool[] pools(MSAActivity screen) {
        return new SoundPool[] {screen.sound, screen.sound2, screen.sound3, screen.sound4};
    }

    /** The samples played since the last call, by the name of their sound file, or "." for none. */
    static String played(MSAActivity screen) throws IllegalAccessException {
        List<String> names = new ArrayList<>();
        for (SoundPool pool : pools(screen)) {
            for (Field raw : R.raw.class.getFields()) {
                if (shadowOf(pool).wasResourcePlayed(raw.getInt(null))) {
                    names.add(raw.getName().replace("_mp3", ""));
                }
            }
            shadowOf(pool).clearPlayed();
        }
        Collections.sort(names);
        return names.isEmpty() ? "." : String.join("+", names);
    }
}
