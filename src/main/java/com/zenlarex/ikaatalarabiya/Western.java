/*
 * Plays six looping percussion patterns, plus an optional metronome click, off one Handler tick
 * chain, on a screen inherited from MSAActivity with its unused slots hidden. A shared toggle
 * listener rewinds the counters, restarts the ticks and, when a pattern is checked, unchecks the
 * other five. Each tick advances div and beat, then calls rhythms(), which plays the strokes due
 * at that position, and the beat number is shown in beat_count. All patterns share div, beat and
 * the handler, so the tick period and the wrap point jurjuna_div set how fast beats pass. Ticks
 * stop once nothing is checked.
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

public class Western extends MSAActivity {

    /**
     * Value div must reach to roll over into the next beat; 5 gives four steps per beat (div 1 to
     * 4). The sixth pattern lowers it to 3, giving two steps per beat, so beats pass twice as fast
     * at the same tempo. The listener restores 5 on every toggle.
     */
    int jurjuna_div = 5;

    /**
     * Shared by the six pattern buttons and metronome_click. Every toggle, on or off, rewinds
     * measure, beat and div, so the next tick starts at beat 1 step 1.
     */
    CompoundButton.OnCheckedChangeListener changeChecker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            measure = 1;
            beat = 1;
            div = 0;
            jurjuna_div = 5;

            if(isChecked) {
                // Cancelling any queued tick before posting keeps a single chain alive; without it
                // each check would add another chain and speed playback up. The step is 60000 /
                // ((bpm + 50) * 4) ms, so bpm 70 gives 60000 / 480 = 125 ms.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 60000L / ((bpm + 50L) * 4L));

                // Checking a pattern unchecks the other five; checking the metronome leaves
                // patterns as they are. Each button this unchecks calls back into this listener
                // with isChecked false, which only rewinds the counters again.
                if(compoundButton!=b1 && compoundButton!=metronome_click)
                    b1.setChecked(false);
                if(compoundButton!=b2 && compoundButton!=metronome_click)
                    b2.setChecked(false);
                if(compoundButton!=b3 && compoundButton!=metronome_click)
                    b3.setChecked(false);
                if(compoundButton!=b4 && compoundButton!=metronome_click)
                    b4.setChecked(false);
                if(compoundButton!=b5 && compoundButton!=metronome_click)
                    b5.setChecked(false);
                if(compoundButton!=b6 && compoundButton!=metronome_click)
                    b6.setChecked(false);

                // only_metronome is true only when the metronome was switched on with no pattern
                // checked. rhythms() then keeps the click running alone. Otherwise it turns the
                // click off once the last pattern is unchecked.
                if(compoundButton==metronome_click && !b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() && !b6.isChecked())
                    only_metronome = true;
                else
                    only_metronome = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        ImageView iv_title = (ImageView) findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.western_rhythms);

        // Hides slots 7 to 32 before the six remaining slots get their images and listeners.
        Initialize();

        // Glide loads these drawables into the six slot images asynchronously.
        Glide.with(this).load(R.drawable.westerna1).into(iv1);
        Glide.with(this).load(R.drawable.westernc2).into(iv2);
        Glide.with(this).load(R.drawable.khaligi3).into(iv3);
        Glide.with(this).load(R.drawable.khaligi4).into(iv4);
        Glide.with(this).load(R.drawable.khaligi5).into(iv5);
        Glide.with(this).load(R.drawable.shaabi3__4).into(iv6);

        b1.setOnCheckedChangeListener(changeChecker);
        b2.setOnCheckedChangeListener(changeChecker);
        b3.setOnCheckedChangeListener(changeChecker);
        b4.setOnCheckedChangeListener(changeChecker);
        b5.setOnCheckedChangeListener(changeChecker);
        b6.setOnCheckedChangeListener(changeChecker);

        metronome_click.setOnCheckedChangeListener(changeChecker);

        // English and Arabic labels for the six slots, all at 16sp.
        eng_text1.setText("Karachi");
        eng_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        ar_text1.setText("كراتشي");
        ar_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        eng_text2.setText("Saudi");
        eng_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        ar_text2.setText("سعودي");
        ar_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        eng_text3.setText("Adani");
        eng_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        ar_text3.setText("عدني");
        ar_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        eng_text4.setText("Rumba Saghira");
        eng_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        ar_text4.setText("رومبا صغيرة");
        ar_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        eng_text5.setText("Rumba Kabira");
        eng_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        ar_text5.setText("رومبا كبيرة");
        ar_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        eng_text6.setText("Jurjuna\n(2x Speed)");
        eng_text6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text6.setText("جورجينا");
        ar_text6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // A no-argument Handler binds to the main thread's looper here, so ticks, rhythms() and
        // the beat_count update all run on the UI thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Re-posting before the work keeps the step period from growing with the time
                // rhythms() takes. It also lets rhythms() end the chain with removeCallbacks,
                // which a post placed after it would undo.
                handler.postDelayed(this, 60000L/((bpm+50L)*4L));
                Log.d("Emak", div+" called");

                // div counts up to jurjuna_div - 1, then wraps to 1 and advances beat. From the
                // reset value 0 with jurjuna_div 5, ticks give div 1, 2, 3, 4, then 1 with beat 2,
                // so the first tick after a toggle lands on beat 1 step 1.
                div = div + 1;
                if(div == jurjuna_div) {
                    div = 1;
                    beat = beat + 1;
                }

                rhythms();
                beat_count.setText(String.valueOf(beat));
            }
        };
    }

    /**
     * Runs once per tick and plays what falls on the current beat and div. Only the first checked
     * pattern, in order b1 to b6, is used; a beat value with no case plays nothing that tick.
     */
    private void rhythms() {
        // With no pattern checked, the ticks stop if the metronome is off too. A metronome left on
        // after its pattern was unchecked is switched off instead; that setChecked(false) rewinds
        // the counters, and the following tick then stops the chain.
        if(!b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() && !b6.isChecked()) {
            if(!metronome_click.isChecked())
                handler.removeCallbacks(runnable);

            else if(!only_metronome)
                metronome_click.setChecked(false);
        }

        else if(b1.isChecked()) {
            // First pattern, two beats of four steps: high tak at step 1 and mid tak at step 4 of
            // beat 1, then high tak at step 1 and dum at step 3 of beat 2. time_signaturee
            // receives 2, matching the two beat cases.
            time_signaturee(2);

            switch (beat) {
                case 1 : {
                    if(div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    if(div == 4)
                        sound4.play(riq_mid_tak,1,1,0,0,1);
                    break;
                }
                case 2 : {
                    if(div == 1)
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    if(div == 3)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;
                }
            }
        }

        else if(b2.isChecked()) {
            // Second pattern: dum at steps 1 and 4 of beat 1, then pa at step 3 of beat 2.
            time_signaturee(2);

            switch (beat) {
                case 1 : {
                    if(div==1 || div==4)
                        sound.play(riq_dum, 1, 1,0 ,0 ,1);
                    break;
                }
                case 2 : {
                    if (div == 3)
                        sound4.play(riq_pa, 1,1,0,0,1);
                    break;
                }
            }
        }

        else if(b3.isChecked()) {
            // Third pattern, on the tar sounds: dum, ka and pa at steps 1, 3 and 4 of beat 1, then
            // dum at steps 2 and 3 of beat 2.
            time_signaturee(2);

            switch (beat) {
                case 1 : {
                    if(div == 1)
                        sound2.play(tar_dum, 1, 1, 0, 0, 1);
                    if(div == 3)
                        sound2.play(tar_ka, 1, 1, 0, 0, 1);
                    if(div == 4)
                        sound2.play(tar_pa, 1, 1, 0, 0, 1);
                    break;
                }
                case 2 : {
                    if(div == 2 || div == 3)
                        sound2.play(tar_dum, 1, 1, 0, 0, 1);
                    break;
                }
            }
        }

        else if(b4.isChecked()) {
            // Fourth pattern swaps its strokes between beats: dum then ka at steps 1 and 3 of beat
            // 1, ka then dum at the same steps of beat 2.
            time_signaturee(2);

            switch (beat) {
                case 1 : {
                    if(div == 1)
                        sound2.play(tar_dum, 1, 1, 0, 0, 1);
                    if(div == 3)
                        sound2.play(tar_ka, 1, 1, 0, 0, 1);
                    break;
                }
                case 2 : {
                    if(div == 1)
                        sound2.play(tar_ka, 1, 1, 0, 0, 1);
                    if(div == 3)
                        sound2.play(tar_dum, 1, 1, 0, 0, 1);
                    break;
                }
            }
        }

        else if(b5.isChecked()) {
            // Fifth pattern plays one stroke on step 1 of each of four beats: dum, ka, ka, dum.
            time_signaturee(4);

            switch (beat) {
                case 1 : {
                    if(div == 1)
                        sound2.play(tar_dum, 1, 1,0, 0, 1);
                    break;
                }
                case 2 : {
                    if(div == 1)
                        sound2.play(tar_ka, 1, 1, 0, 0, 1);
                    break;
                }

                case 3 : {
                    if(div == 1)
                        sound2.play(tar_ka, 1, 1, 0, 0, 1);
                    break;
                }
                case 4: {
                    if(div == 1)
                        sound2.play(tar_dum, 1, 1, 0, 0, 1);
                    break;
                }
            }
        }

        else if(b6.isChecked()) {
            // The lowered jurjuna_div takes effect from the next tick's wrap check, so beat 1 also
            // lasts two steps (div 1, 2, then 3 wraps). Strokes fall on step 1 of beats 1, 4, 6
            // and 8: dum, pa, dum, pa.
            jurjuna_div = 3;
            time_signaturee(10);

            switch (beat) {
                case 1 : {
                    if(div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;
                }
                case 4: {
                    if(div == 1)
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    break;
                }
                case 6 : {
                    if(div == 1)
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    break;
                }
                case 8: {
                    if(div == 1)
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    break;
                }
            }
        }

        // The click sounds on step 1 of every beat, on top of any pattern.
        if(metronome_click.isChecked()) {
            if(div == 1) {
                sound4.play(riq_ghost_tak, 1, 1, 0, 0, 1);

                if(b6.isChecked()) {
                    if (div == 3)
                        sound4.play(riq_ghost_tak, 1, 1, 0, 0, 1);
                }
            }

            // With the metronome alone, nothing else wraps beat, so it goes back to 1 on reaching
            // 5, giving a four-beat count; the runnable then shows 1 rather than 5.
            if(beat >= 5 && !b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() && !b6.isChecked())
                beat = 1;

            Log.d("Emak", "MIN ORVEN");
        }
    }

    /**
     * Hides buttons b7 to b32 and layouts layout7 to layout32, so only the first six slots show.
     * It runs after super.onCreate and looks the layouts up with findViewById.
     */
    private void Initialize() {
        b7.setVisibility(View.GONE);
        b8.setVisibility(View.GONE);
        b9.setVisibility(View.GONE);
        b10.setVisibility(View.GONE);
        b11.setVisibility(View.GONE);
        b12.setVisibility(View.GONE);
        b13.setVisibility(View.GONE);
        b14.setVisibility(View.GONE);
        b15.setVisibility(View.GONE);
        b16.setVisibility(View.GONE);
        b17.setVisibility(View.GONE);
        b18.setVisibility(View.GONE);
        b19.setVisibility(View.GONE);
        b20.setVisibility(View.GONE);
        b21.setVisibility(View.GONE);
        b22.setVisibility(View.GONE);
        b23.setVisibility(View.GONE);
        b24.setVisibility(View.GONE);
        b25.setVisibility(View.GONE);
        b26.setVisibility(View.GONE);
        b27.setVisibility(View.GONE);
        b28.setVisibility(View.GONE);
        b29.setVisibility(View.GONE);
        b30.setVisibility(View.GONE);
        b31.setVisibility(View.GONE);
        b32.setVisibility(View.GONE);

        RelativeLayout layout7 = (RelativeLayout) findViewById(R.id.layout7);
        layout7.setVisibility(View.GONE);
        RelativeLayout layout8 = (RelativeLayout) findViewById(R.id.layout8);
        layout8.setVisibility(View.GONE);
        RelativeLayout layout9 = (RelativeLayout) findViewById(R.id.layout9);
        layout9.setVisibility(View.GONE);
        RelativeLayout layout10 = (RelativeLayout) findViewById(R.id.layout10);
        layout10.setVisibility(View.GONE);
        RelativeLayout layout11 = (RelativeLayout) findViewById(R.id.layout11);
        layout11.setVisibility(View.GONE);
        RelativeLayout layout12 = (RelativeLayout) findViewById(R.id.layout12);
        layout12.setVisibility(View.GONE);
        RelativeLayout layout13 = (RelativeLayout) findViewById(R.id.layout13);
        layout13.setVisibility(View.GONE);
        RelativeLayout layout14 = (RelativeLayout) findViewById(R.id.layout14);
        layout14.setVisibility(View.GONE);
        RelativeLayout layout15 = (RelativeLayout) findViewById(R.id.layout15);
        layout15.setVisibility(View.GONE);
        RelativeLayout layout16=(RelativeLayout) findViewById(R.id.layout16);
        layout16.setVisibility(View.GONE);
        RelativeLayout layout17 = (RelativeLayout) findViewById(R.id.layout17);
        layout17.setVisibility(View.GONE);
        RelativeLayout layout18 = (RelativeLayout) findViewById(R.id.layout18);
        layout18.setVisibility(View.GONE);
        RelativeLayout layout19 = (RelativeLayout) findViewById(R.id.layout19);
        layout19.setVisibility(View.GONE);
        RelativeLayout layout20 = (RelativeLayout) findViewById(R.id.layout20);
        layout20.setVisibility(View.GONE);
        RelativeLayout layout21 = (RelativeLayout) findViewById(R.id.layout21);
        layout21.setVisibility(View.GONE);
        RelativeLayout layout22 = (RelativeLayout) findViewById(R.id.layout22);
        layout22.setVisibility(View.GONE);
        RelativeLayout layout23 = (RelativeLayout) findViewById(R.id.layout23);
        layout23.setVisibility(View.GONE);
        RelativeLayout layout24 = (RelativeLayout) findViewById(R.id.layout24);
        layout24.setVisibility(View.GONE);
        RelativeLayout layout25 = (RelativeLayout) findViewById(R.id.layout25);
        layout25.setVisibility(View.GONE);
        RelativeLayout layout26 = (RelativeLayout) findViewById(R.id.layout26);
        layout26.setVisibility(View.GONE);
        RelativeLayout layout27 = (RelativeLayout) findViewById(R.id.layout27);
        layout27.setVisibility(View.GONE);
        RelativeLayout layout28 = (RelativeLayout) findViewById(R.id.layout28);
        layout28.setVisibility(View.GONE);
        RelativeLayout layout29 = (RelativeLayout) findViewById(R.id.layout29);
        layout29.setVisibility(View.GONE);
        RelativeLayout layout30 = (RelativeLayout) findViewById(R.id.layout30);
        layout30.setVisibility(View.GONE);
        RelativeLayout layout31 = (RelativeLayout) findViewById(R.id.layout31);
        layout31.setVisibility(View.GONE);
        RelativeLayout layout32 = (RelativeLayout) findViewById(R.id.layout32);
        layout32.setVisibility(View.GONE);
    }
}
