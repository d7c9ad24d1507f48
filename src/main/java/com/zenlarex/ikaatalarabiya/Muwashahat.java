/*
 * Builds a screen of rhythm toggles that, once one is switched on, plays a repeating percussion
 * pattern and an optional click track. onCreate hides the unused even-numbered rows from 20 to 32,
 * loads 32 images, labels the 25 active rows and attaches one shared listener to them and to the
 * metronome toggle. The listener keeps at most one rhythm checked, resets the shared beat and div
 * counters and restarts a self-reposting Handler tick. Each tick advances div and beat, then
 * rhythms() picks the checked toggle's pattern, plays its strokes and may stop the loop, and the
 * beat counter view is refreshed.
 */
package com.zenlarex.ikaatalarabiya;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

/**
 * Declares no fields of its own: the toggles b1–b32, the image views iv1–iv32, the eng_text and
 * ar_text views, beat_count, metronome_click, sound, sound4 and the stroke ids, handler, runnable,
 * bpm, beat, div, measure and only_metronome are all inherited from MSAActivity and shared between
 * onCreate, the tick, rhythms() and the listener.
 */
public class Muwashahat extends MSAActivity {

    /**
     * Sets up the screen but starts no sound: the handler and runnable are created at the end and
     * only posted by the listener, so nothing plays until a toggle is switched on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes this screen's layout to the superclass's two-argument onCreate; every lookup
        // below, iv_title here and layout20–layout32 in Initialize, expects its id in that layout,
        // and findViewById returns null for a missing id, which would fail at the first setter
        // call.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        // The title view is looked up and set once here and kept in a local, as nothing else in
        // this class touches it again.
        ImageView iv_title = findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.muwashahat_red);


        // Runs right after the layout is set and before any listener or label work: it hides the
        // toggles for even suffixes 20 to 32 and strips their rows' padding, leaving the suffixes
        // that the calls below label and wire.
        Initialize();

        // Glide decodes each drawable in the background and binds the request to this activity's
        // lifecycle, so loads still in flight are dropped if the screen is destroyed. All 32 image
        // views are filled, including those with even suffixes from 20 on, since Initialize hides
        // only the toggles with those suffixes.
        Glide.with(this).load(R.drawable.muwshahat__a01).into(iv1);
        Glide.with(this).load(R.drawable.muwashahat__d02).into(iv2);
        Glide.with(this).load(R.drawable.muwashahat__d03).into(iv3);
        Glide.with(this).load(R.drawable.muwshahat__a04).into(iv4);
        Glide.with(this).load(R.drawable.muwashahat__d05).into(iv5);
        Glide.with(this).load(R.drawable.muwshahat__a06).into(iv6);
        Glide.with(this).load(R.drawable.muwshahat__a07).into(iv7);
        Glide.with(this).load(R.drawable.muwashahat__d08).into(iv8);
        Glide.with(this).load(R.drawable.muwshahat__a09).into(iv9);
        Glide.with(this).load(R.drawable.muwshahat__a10).into(iv10);
        Glide.with(this).load(R.drawable.muwshahat__a11).into(iv11);
        Glide.with(this).load(R.drawable.muwshahat__a12).into(iv12);
        Glide.with(this).load(R.drawable.muwshahat__a13).into(iv13);
        Glide.with(this).load(R.drawable.muwshahat__aa14).into(iv14);
        Glide.with(this).load(R.drawable.muwshahat__a15).into(iv15);
        Glide.with(this).load(R.drawable.muwashahat__c16).into(iv16);
        Glide.with(this).load(R.drawable.muwashahat__c17).into(iv17);
        Glide.with(this).load(R.drawable.muwshahat__a18).into(iv18);
        Glide.with(this).load(R.drawable.muwashahat__d19).into(iv19);
        Glide.with(this).load(R.drawable.muwashahat__20a).into(iv20);
        Glide.with(this).load(R.drawable.muwshahat__a21).into(iv21);
        Glide.with(this).load(R.drawable.muwashahat_d22).into(iv22);
        Glide.with(this).load(R.drawable.muwshahat__aa23).into(iv23);
        Glide.with(this).load(R.drawable.muwashahat_24aa).into(iv24);
        Glide.with(this).load(R.drawable.muwshahat__a25).into(iv25);
        Glide.with(this).load(R.drawable.muwashahat__26a).into(iv26);
        Glide.with(this).load(R.drawable.muwashahat__b27).into(iv27);
        Glide.with(this).load(R.drawable.muwashahat_b28).into(iv28);
        Glide.with(this).load(R.drawable.muwashahat__c29).into(iv29);
        Glide.with(this).load(R.drawable.muwashahat_c30).into(iv30);
        Glide.with(this).load(R.drawable.muwashahat__c31).into(iv31);
        Glide.with(this).load(R.drawable.muwashahat_c32).into(iv32);


        // One shared listener instance serves every wired toggle and tells them apart by view
        // identity, so a toggle added here must also be added to the listener's uncheck list, to
        // the else-if chain in rhythms() and to all three all-unchecked tests, or it would escape
        // the one-rhythm rule or stop the loop.
        b1.setOnCheckedChangeListener(changeChecker);
        b2.setOnCheckedChangeListener(changeChecker);
        b3.setOnCheckedChangeListener(changeChecker);
        b4.setOnCheckedChangeListener(changeChecker);
        b5.setOnCheckedChangeListener(changeChecker);
        b6.setOnCheckedChangeListener(changeChecker);
        b7.setOnCheckedChangeListener(changeChecker);
        b8.setOnCheckedChangeListener(changeChecker);
        b9.setOnCheckedChangeListener(changeChecker);
        b10.setOnCheckedChangeListener(changeChecker);
        b11.setOnCheckedChangeListener(changeChecker);
        b12.setOnCheckedChangeListener(changeChecker);
        b13.setOnCheckedChangeListener(changeChecker);
        b14.setOnCheckedChangeListener(changeChecker);
        b15.setOnCheckedChangeListener(changeChecker);
        b16.setOnCheckedChangeListener(changeChecker);
        b17.setOnCheckedChangeListener(changeChecker);
        b18.setOnCheckedChangeListener(changeChecker);
        b19.setOnCheckedChangeListener(changeChecker);
        // Suffixes jump from 19 to 21 and then go up by two: b20, b22 and the other even toggles
        // up to b32 get no listener, matching Initialize, which hides them.
        b21.setOnCheckedChangeListener(changeChecker);
        b23.setOnCheckedChangeListener(changeChecker);
        b25.setOnCheckedChangeListener(changeChecker);
        b27.setOnCheckedChangeListener(changeChecker);
        b29.setOnCheckedChangeListener(changeChecker);
        b31.setOnCheckedChangeListener(changeChecker);
        // The metronome toggle shares the listener, but the listener never unchecks rhythm toggles
        // when it is the one switched on, so the click layers over whatever rhythm is playing.
        metronome_click.setOnCheckedChangeListener(changeChecker);


        // Labels are set only for suffixes that have a listener; each row gets an English and an
        // Arabic text. Sizes are in scaled pixels, so they follow the user's system font scale as
        // well as the stated value.
        eng_text1.setText("Darij");
        eng_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text1.setText("دارج");
        ar_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Two-line labels use an embedded newline; this English label uses 13sp, the smallest size
        // here, while the English labels elsewhere use 14 or 16 and every Arabic label uses 16.
        eng_text2.setText("Samai Ta'er\n(Saraband Saghir)");
        eng_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ar_text2.setText("سماعي طائر\n(سربند صغير)");
        ar_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text3.setText("A'raj / Thurayya\n(Aqsaq Turki)");
        eng_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Unicode escapes are turned into characters when the source is read, so this string
        // behaves exactly like a literal one and is unaffected by the source file's encoding; the
        // same holds for the other escaped Arabic labels.
        ar_text3.setText("\u0623\u0639\u0631\u062c\n(\u062b\u0631\u064a\u0651\u064e\u0627 - \u0623\u0642\u0635\u0627\u0642 \u062a\u0631\u0643\u064a)");
        ar_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text4.setText("Ugruk\n(Yuruk Samai)");
        eng_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text4.setText("أغروك\n(يورك سماعي)");
        ar_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text5.setText("Samai Darij\n(Ugruk 2nd Vers.)");
        eng_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ar_text5.setText("سماعي دارج ");
        ar_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text6.setText("Nawakht");
        eng_text6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text6.setText("نوخت");
        ar_text6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text7.setText("Dawr Hindi");
        eng_text7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text7.setText("دور هندي");
        ar_text7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Drops to 14sp while similar-length English labels such as the one for suffix 29 stay at
        // 16, so sizes are set per label rather than derived from text length; change them one by
        // one.
        eng_text8.setText("Masmoudi Kabir");
        eng_text8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ar_text8.setText("\u0645\u0635\u0645\u0648\u062f\u064a \u0643\u0628\u064a\u0631");
        ar_text8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text9.setText("Aqsaq");
        eng_text9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text9.setText("أقصاق");
        ar_text9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text10.setText("Samai Thaqil");
        eng_text10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text10.setText("سماعي ثقيل");
        ar_text10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text11.setText("Awis");
        eng_text11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text11.setText("العويص");
        ar_text11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text12.setText("Oyoun Hawasi");
        eng_text12.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text12.setText("ايوان هواسي");
        ar_text12.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text13.setText("Mudawar Shami");
        eng_text13.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ar_text13.setText("\u0645\u062f\u0648\u0651\u064e\u0631 \u0634\u0627\u0645\u064a");
        ar_text13.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text14.setText("Murabba'");
        eng_text14.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text14.setText("\u0627\u0644\u0645\u0631\u0628\u0651\u064e\u0639");
        ar_text14.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text15.setText("Dharafat");
        eng_text15.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text15.setText("الظرافات");
        ar_text15.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text16.setText("Muhajjar");
        eng_text16.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text16.setText("\u0627\u0644\u0645\u062d\u062c\u0651\u064e\u0631");
        ar_text16.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text17.setText("Mukhammas");
        eng_text17.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text17.setText("\u0627\u0644\u0645\u062e\u0645\u0651\u064e\u0633");
        ar_text17.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text18.setText("Nawakht Hindi");
        eng_text18.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text18.setText("نوخت هندي");
        ar_text18.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text19.setText("Khush Rank");
        eng_text19.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text19.setText("خوش رنك");
        ar_text19.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // From here the labels follow the odd suffixes 21 to 31, the same ones that are visible
        // and wired.
        eng_text21.setText("Nim Dawr");
        eng_text21.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text21.setText("نيم دور");
        ar_text21.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text23.setText("Awfar");
        eng_text23.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text23.setText("الأوفر");
        ar_text23.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text25.setText("Fakhit");
        eng_text25.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text25.setText("الفاخت");
        ar_text25.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text27.setText("Shanbar Halabi");
        eng_text27.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ar_text27.setText("الشنبر الحلبي");
        ar_text27.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text29.setText("Mukhammas Turki");
        eng_text29.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text29.setText("\u0627\u0644\u0645\u062e\u0645\u0651\u064e\u0633 \u062a\u0631\u0643\u064a");
        ar_text29.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text31.setText("Sittatu Ashar\n(Masri)");
        eng_text31.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text31.setText("الستة عشر (المصري)");
        ar_text31.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        // A Handler created with no arguments uses the looper of the thread running onCreate, the
        // main thread, so every tick runs there and may update views such as beat_count directly.
        // It is created fresh on each onCreate.
        handler = new Handler();
        // One run is one tick, and two ticks make one beat: div marks the half of the beat (1
        // first, 2 second) and beat counts beats since the listener last reset it.
        runnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before doing the tick's work, so the time spent in rhythms() does
                // not stretch the spacing and rhythms() can cancel this very post with
                // removeCallbacks. The delay is read from bpm on every tick, so a tempo change
                // applies from the next tick. Example: bpm 70 gives 60000 / ((70 + 50) * 2) = 250
                // ms per tick and 500 ms per beat, that is 120 beats a minute; the rate heard is
                // about bpm + 50, less integer rounding.
                handler.postDelayed(this, (60000L / ((bpm + 50L) * 2L)));

                // Debug log of the half-beat index before it is advanced.
                Log.d("Emak", div+" called");
                // div walks 0 (only right after a reset), 1, 2, 1, 2: reaching 3 folds it back to
                // 1 and moves beat on. Trace from a reset (beat 1, div 0): tick 1 gives beat 1 div
                // 1, tick 2 beat 1 div 2, tick 3 beat 2 div 1.
                div++;
                if (div == 3) {
                    div = 1;
                    // beat is not wrapped here; the wrap back to 1 for the metronome alone is done
                    // in rhythms(), and for a rhythm this class only passes the cycle length to
                    // time_signaturee.
                    beat++;
                }

                // Runs after the counters move, so rhythms() sees the position this tick stands
                // for, and it may itself change beat or stop the loop.
                rhythms();

                // Set after rhythms(), so a reset to 1 made there is what the user sees on that
                // tick instead of 5.
                beat_count.setText(String.valueOf(beat));

            }
        };
    }

    /**
     * Called once per tick on the main thread. It takes the first checked toggle in the chain
     * below, passes that rhythm's cycle length to time_signaturee and, if the current beat has a
     * case, plays a dum or a high tak, mostly on the first half of the beat. Beats with no case
     * are rests. After the rhythm, the metronome part adds a click and handles the four-beat wrap
     * when no rhythm is checked.
     */
    private void rhythms() {
        // True when no rhythm toggle is checked; this is one of three copies of the same 25-toggle
        // test, the others in the metronome part below and in the listener, and all must list the
        // same toggles.
        if (!b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() &&
                !b6.isChecked() && !b7.isChecked() && !b8.isChecked() && !b9.isChecked() && !b10.isChecked() &&
                !b11.isChecked() && !b12.isChecked() && !b13.isChecked() && !b14.isChecked() && !b15.isChecked() &&
                !b16.isChecked() && !b17.isChecked() && !b18.isChecked() && !b19.isChecked() && !b21.isChecked() &&
                !b23.isChecked() && !b25.isChecked() && !b27.isChecked() && !b29.isChecked() && !b31.isChecked())

        {
            // Neither a rhythm nor the metronome is on: the tick already reposted itself, so
            // removing callbacks here cancels that pending post and the loop ends until the
            // listener starts it again.
            if (!metronome_click.isChecked()) {
                handler.removeCallbacks(runnable);
            } else if (!only_metronome){
                // The metronome is on but was started together with a rhythm that has now been
                // unchecked, so it is switched off too. That fires the listener with isChecked
                // false, which only resets the counters; the next tick then finds nothing checked
                // and takes the branch above, so the loop ends one tick later. When only_metronome
                // is true this is skipped and the click keeps running alone.
                metronome_click.setChecked(false);
            }
        } else if (b1.isChecked()) {
            // Each branch passes its rhythm's cycle length, and no case label in a branch is
            // higher than the number it passes. Here the cycle is 3: dum on beat 1 and high tak on
            // beats 2 and 3.
            time_signaturee(3);
            // Cases test beat, and in this and most branches each stroke is guarded by div == 1,
            // so it sounds on the first tick of the beat only although two ticks visit every beat;
            // a beat with no case, or the second half of a beat, is silent.
            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b2.isChecked()) {
            // Same cycle length and strokes as the b1 branch: three beats, dum on 1, tak on 2 and
            // 3, with no difference between the two toggles in what is played.
            time_signaturee(3);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b3.isChecked()) {
            // Five beats with dum on 1 and tak on 3 and 5; beats 2 and 4 have no case and are
            // rests, so strokes fall every other beat.
            time_signaturee(5);
            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b4.isChecked()) {
            // Six beats: dum on 1 and 4, tak on 2, 3 and 5, and beat 6 silent, so the cycle splits
            // into two three-beat groups of dum tak tak and dum tak rest.
            time_signaturee(6);
            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b5.isChecked()) {
            // Same six-beat length and same strokes as the b4 branch except beat 4, which here is
            // a tak instead of a dum, leaving a single dum per cycle.
            time_signaturee(6);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b6.isChecked()) {
            // Seven beats: dum on 1 and 4, tak on 3, 6 and 7; beats 2 and 5 are rests.
            time_signaturee(7);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b7.isChecked()) {
            // Also seven beats but a different layout from the b6 branch: dum on 1 and 4, tak on
            // 2, 3 and 6, with beats 5 and 7 silent.
            time_signaturee(7);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b8.isChecked()) {
            // Eight beats: dums on 1, 2 and 5, taks on 4 and 7; beats 3, 6 and 8 are rests, and
            // beats 1 and 2 give two dums a full beat apart.
            time_signaturee(8);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b9.isChecked()) {
            // Nine beats: dum on 1, 5 and 6, tak on 3, 7 and 9; beats 2, 4 and 8 are rests.
            time_signaturee(9);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b10.isChecked()) {
            // Ten beats, of which only five have a case: dum on 1, 6 and 7, tak on 4 and 8; beats
            // 2, 3, 5, 9 and 10 are silent.
            time_signaturee(10);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 8:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b11.isChecked()) {
            // Eleven beats: dum on 1, 4, 8 and 9, tak on 3, 6, 7 and 11; beats 2, 5 and 10 are
            // rests.
            time_signaturee(11);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 8:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b12.isChecked()) {
            // Same eleven-beat length as the b11 branch with a different pattern: dum on 1, 3, 5
            // and 8, tak on 2, 6, 7 and 10; beats 4, 9 and 11 are rests.
            time_signaturee(11);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 8:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b13.isChecked()) {
            // Twelve beats: dum on 1, 5, 6 and 7, tak on 3 and on every beat from 9 to 12; beats
            // 2, 4 and 8 are rests.
            time_signaturee(12);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 12:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b14.isChecked()) {
            // Thirteen beats: dum on 1, 4 and 12, tak on 2, 8, 10 and 11; beat 13 has no case.
            time_signaturee(13);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 8:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                // Case 10 has no body and falls through into case 11, so both beats run the same
                // guarded tak; adding a statement or a break under case 10 would split them.
                case 10:
                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 12:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b15.isChecked()) {
            // Also thirteen beats: dum on 1, 7, 9 and 10, tak on 4 and 11; beats 12 and 13 are
            // silent, like the other beats with no case.
            time_signaturee(13);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b16.isChecked()) {
            // Fourteen beats: three dums in a row on 1, 2 and 3, a dum on 7, and taks on 5, 9, 11,
            // 13 and 14.
            time_signaturee(14);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 14:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b17.isChecked()) {
            // Sixteen beats: dum on 1, 3, 5 and 13, tak on 7, 9, 11, 12, 15 and 16; all other
            // beats are rests.
            time_signaturee(16);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 12:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 16:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b18.isChecked()) {
            // Same sixteen-beat length as the b17 branch but busier: dum on 1, 2, 3, 6, 10 and 13,
            // tak on 5, 8, 9, 12, 15 and 16.
            time_signaturee(16);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 8:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 12:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 16:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b19.isChecked()) {
            // Seventeen beats: dum on 1, 4, 6, 7, 13 and 14, tak on 3, 8, 10, 11, 15 and 17; beats
            // 2, 5, 9, 12 and 16 are rests.
            time_signaturee(17);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 8:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 14:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 17:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b21.isChecked()) {
            // Eighteen beats, the first branch with a stroke on the second half of a beat: beats 4
            // and 10 test div 1 or 2.
            time_signaturee(18);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    // Both halves of this beat play a dum, so two dums fall one tick apart; at bpm
                    // 70 that is 250 ms. Every other case in this branch still plays on the first
                    // half only.
                    if ((div == 1)||(div == 2))
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 6:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 8:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    // Repeats beat 4's double dum six beats later, so the 18-beat cycle carries
                    // two such doubled strokes.
                    if ((div == 1)||(div == 2))
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 12:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 17:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 18:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b23.isChecked()) {
            // Nineteen beats: dum on 1, 3, 11, 13 and 16, tak on 5, 7, 9, 10, 12, 14, 15, 18 and
            // 19; beats 2, 4, 6, 8 and 17 are rests.
            time_signaturee(19);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 12:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 14:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
                case 15:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 16:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 18:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 19:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b25.isChecked()) {
            // Twenty beats: dum on 1, 3, 11 and 15, a double dum on beat 4, and tak on 2, 5, 7, 9,
            // 10, 13, 14, 17, 19 and 20.
            time_signaturee(20);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    // As in the b21 branch, beat 4 plays a dum on both halves.
                    if ((div == 1)||(div == 2))
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 14:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 17:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 19:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 20:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b27.isChecked()) {
            // Twenty-four beats whose first twenty match the b25 branch stroke for stroke, double
            // dum on beat 4 included; the extra beats add a dum on 21 and taks on 23 and 24, with
            // 22 silent.
            time_signaturee(24);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 2:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if ((div == 1)||(div == 2))
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 10:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 14:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 17:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 19:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 20:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 21:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 23:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 24:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b29.isChecked()) {
            // Thirty-two beats: dum on 1, 5, 9, 11, 17 and 23, tak on 3, 4, 7, 13, 15, 16, 19, 21,
            // 22, 25, 27, 29, 30, 31 and 32; a single stroke per beat throughout.
            time_signaturee(32);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 4:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 16:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 17:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 19:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 21:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 22:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 23:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 25:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 27:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 29:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 30:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 31:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 32:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        } else if (b31.isChecked()) {
            // Also thirty-two beats, but only odd beats have cases, and 27 is skipped among them:
            // dum on 1, 5, 9, 13, 15, 19 and 25, tak on 3, 7, 11, 17, 21, 23, 29 and 31.
            time_signaturee(32);

            switch (beat) {
                case 1:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 3:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 5:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 7:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 9:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 11:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 13:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 15:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 17:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 19:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 21:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 23:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 25:
                    if (div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;

                case 29:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;

                case 31:
                    if (div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    break;
            }
        }
        // Runs on each tick whether or not a rhythm played; if the branch above has just unchecked
        // the metronome, this test sees that and adds no click.
        if (metronome_click.isChecked()) {
            // A click on the first half of every beat, played through sound4 rather than sound, on
            // top of any rhythm stroke on the same tick.
            if (div == 1)
                sound4.play(riq_ghost_tak, 1, 1, 0, 0, 1);

            // With no rhythm checked, the metronome alone counts four beats. Trace: at beat 4 div
            // 2 the next tick makes beat 5 div 1, the click above sounds, and beat drops back to 1
            // here, so the display shows 1, 2, 3, 4, 1. With a rhythm checked this test fails and
            // beat is left to the rhythm part.
            if (beat >= 5 && !b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() &&
                    !b6.isChecked() && !b7.isChecked() && !b8.isChecked() && !b9.isChecked() && !b10.isChecked() &&
                    !b11.isChecked() && !b12.isChecked() && !b13.isChecked() && !b14.isChecked() && !b15.isChecked() &&
                    !b16.isChecked() && !b17.isChecked() && !b18.isChecked() && !b19.isChecked() && !b21.isChecked() &&
                    !b23.isChecked() && !b25.isChecked() && !b27.isChecked() && !b29.isChecked() && !b31.isChecked()) {
                beat = 1;
            }
            // Debug log written on every tick while the metronome toggle is checked, about twice
            // per beat.
            Log.d("Emak", "MIN SAMIR");
        }
    }

    /**
     * Shared by every wired toggle, including the metronome, for both checking and unchecking. Any
     * change restarts the count. Switching a toggle on restarts the tick and, for a rhythm toggle,
     * unchecks every other rhythm; switching one off only resets the counters and leaves the loop
     * running, so the next tick's rhythms() decides whether to stop it or to also uncheck the
     * metronome.
     */
    CompoundButton.OnCheckedChangeListener changeChecker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // measure, beat and div are inherited counters; every change, on or off, puts them
            // back to the start of a cycle.
            measure = 1;
            beat = 1;
            // div starts at 0, not 1, because the tick increments it before calling rhythms(); the
            // first tick then lands on beat 1, div 1 and plays the first stroke of the pattern.
            div = 0;

            // Unchecking skips this block: the pending tick stays scheduled, and rhythms() on that
            // tick sees the new state, stopping the loop or unchecking the metronome. Turning the
            // metronome off while a rhythm plays just restarts that rhythm from beat 1 on the next
            // tick.
            if (isChecked) {
                // Removing first keeps exactly one tick pending; without it, switching from one
                // toggle to another would add a second self-reposting chain and the counters would
                // advance twice as fast.
                handler.removeCallbacks(runnable);
                // The first tick waits one full tick interval, the same formula as in the
                // runnable, so the first stroke comes one half-beat after the press.
                handler.postDelayed(runnable, (60000L / ((bpm + 50L) * 2L)));

                // Unchecks every other rhythm toggle, but not when the metronome is the one being
                // switched on, so the click can be added to a running rhythm. Each toggle that
                // actually goes from checked to unchecked calls this listener again with isChecked
                // false, which only resets the counters once more; a toggle already unchecked does
                // not notify.
                if (buttonView != b1 && buttonView != metronome_click)
                    b1.setChecked(false);
                if (buttonView != b2 && buttonView != metronome_click)
                    b2.setChecked(false);
                if (buttonView != b3 && buttonView != metronome_click)
                    b3.setChecked(false);
                if (buttonView != b4 && buttonView != metronome_click)
                    b4.setChecked(false);
                if (buttonView != b5 && buttonView != metronome_click)
                    b5.setChecked(false);
                if (buttonView != b6 && buttonView != metronome_click)
                    b6.setChecked(false);
                if (buttonView != b7 && buttonView != metronome_click)
                    b7.setChecked(false);
                if (buttonView != b8 && buttonView != metronome_click)
                    b8.setChecked(false);
                if (buttonView != b9 && buttonView != metronome_click)
                    b9.setChecked(false);
                if (buttonView != b10 && buttonView != metronome_click)
                    b10.setChecked(false);
                if (buttonView != b11 && buttonView != metronome_click)
                    b11.setChecked(false);
                if (buttonView != b12 && buttonView != metronome_click)
                    b12.setChecked(false);
                if (buttonView != b13 && buttonView != metronome_click)
                    b13.setChecked(false);
                if (buttonView != b14 && buttonView != metronome_click)
                    b14.setChecked(false);
                if (buttonView != b15 && buttonView != metronome_click)
                    b15.setChecked(false);
                if (buttonView != b16 && buttonView != metronome_click)
                    b16.setChecked(false);
                if (buttonView != b17 && buttonView != metronome_click)
                    b17.setChecked(false);
                if (buttonView != b18 && buttonView != metronome_click)
                    b18.setChecked(false);
                if (buttonView != b19 && buttonView != metronome_click)
                    b19.setChecked(false);
                if (buttonView != b21 && buttonView != metronome_click)
                    b21.setChecked(false);
                if (buttonView != b23 && buttonView != metronome_click)
                    b23.setChecked(false);
                if (buttonView != b25 && buttonView != metronome_click)
                    b25.setChecked(false);
                if (buttonView != b27 && buttonView != metronome_click)
                    b27.setChecked(false);
                if (buttonView != b29 && buttonView != metronome_click)
                    b29.setChecked(false);
                if (buttonView != b31 && buttonView != metronome_click)
                    b31.setChecked(false);
                // Evaluated after the unchecking above, so it reflects the final state: true only
                // when the metronome itself was switched on and no rhythm is checked.
                if (buttonView == metronome_click &&
                        !b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() &&
                        !b6.isChecked() && !b7.isChecked() && !b8.isChecked() && !b9.isChecked() && !b10.isChecked() &&
                        !b11.isChecked() && !b12.isChecked() && !b13.isChecked() && !b14.isChecked() && !b15.isChecked() &&
                        !b16.isChecked() && !b17.isChecked() && !b18.isChecked() && !b19.isChecked() && !b21.isChecked() &&
                        !b23.isChecked() && !b25.isChecked() && !b27.isChecked() && !b29.isChecked() && !b31.isChecked())
                {
                    // Marks the metronome as running alone, so rhythms() keeps it going with no
                    // rhythm and wraps beat every four beats.
                    only_metronome = true;
                } else {
                    // Any other switch-on, including a rhythm toggle switched on while the
                    // metronome runs alone, ties the metronome to the rhythm: when that rhythm is
                    // later unchecked, rhythms() unchecks the metronome too.
                    only_metronome = false;
                }

            }
        }
    };

    /**
     * Collapses the rows with even suffixes 20 to 32, which this screen leaves unused, so only
     * rows 1 to 19 and the odd rows 21 to 31 show. Called from onCreate after the layout is set
     * and before any toggle gets the listener.
     */
    private void Initialize() {

        // GONE rather than INVISIBLE, so the hidden toggles take no space in their parents'
        // layout.
        b20.setVisibility(View.GONE);
        b22.setVisibility(View.GONE);
        b24.setVisibility(View.GONE);
        b26.setVisibility(View.GONE);
        b28.setVisibility(View.GONE);
        b30.setVisibility(View.GONE);
        b32.setVisibility(View.GONE);

        // The row containers are looked up by id in the layout passed to super.onCreate; their
        // padding is zeroed so a row whose toggle is gone does not keep blank space from its
        // padding. Each id must exist in that layout, since a null lookup fails on setPadding.
        RelativeLayout layout20 = (RelativeLayout) findViewById(R.id.layout20);
        layout20.setPadding(0,0,0,0);

        // Same treatment for the remaining hidden rows, 22 up to 32.
        RelativeLayout layout22 = (RelativeLayout) findViewById(R.id.layout22);
        layout22.setPadding(0,0,0,0);

        RelativeLayout layout24 = (RelativeLayout) findViewById(R.id.layout24);
        layout24.setPadding(0,0,0,0);

        RelativeLayout layout26 = (RelativeLayout) findViewById(R.id.layout26);
        layout26.setPadding(0,0,0,0);

        RelativeLayout layout28 = (RelativeLayout) findViewById(R.id.layout28);
        layout28.setPadding(0,0,0,0);

        RelativeLayout layout30 = (RelativeLayout) findViewById(R.id.layout30);
        layout30.setPadding(0,0,0,0);

        RelativeLayout layout32 = (RelativeLayout) findViewById(R.id.layout32);
        layout32.setPadding(0,0,0,0);


    }
}
