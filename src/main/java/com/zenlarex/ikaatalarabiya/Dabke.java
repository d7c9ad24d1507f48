/*
 * Runs a drum-pattern player with five selectable patterns and an optional metronome click, all
 * driven by one repeating Handler tick. onCreate fills the inherited views, loads the dum and tak
 * samples, and builds a Runnable that reschedules itself every quarter beat, steps div through
 * 1..4, advances beat after each fourth tick, then calls rhythms(). The shared checked-change
 * listener resets the counters, restarts the tick and keeps at most one pattern button checked.
 * rhythms() reads which button is on to pick the sample, if any, for the current beat and div. The
 * div, beat and measure counters and the only_metronome flag are fields shared by the listener and
 * the tick.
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

public class Dabke extends MSAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);
        ImageView iv_title = (ImageView)findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.dabke_rhythms);

        // Runs after the layout is set because it looks up and hides rows of that layout; only the
        // first five pattern rows stay visible.
        Initialize();

        // Each of the five visible rows gets its own pattern image, loaded through Glide rather
        // than decoded on the main thread by setImageResource.
        Glide.with(this).load(R.drawable.dabke1).into(iv1);
        Glide.with(this).load(R.drawable.dabkeb2).into(iv2);
        Glide.with(this).load(R.drawable.dabke3).into(iv3);
        Glide.with(this).load(R.drawable.dabke4).into(iv4);
        Glide.with(this).load(R.drawable.dabke5).into(iv5);

        // All six toggles share one listener, so the counter reset and the one-pattern rule below
        // apply to every one of them.
        b1.setOnCheckedChangeListener(changeChecker);
        b2.setOnCheckedChangeListener(changeChecker);
        b3.setOnCheckedChangeListener(changeChecker);
        b4.setOnCheckedChangeListener(changeChecker);
        b5.setOnCheckedChangeListener(changeChecker);
        metronome_click.setOnCheckedChangeListener(changeChecker);

        // load returns sample ids that rhythms() later passes to play; the samples may not be
        // ready for a short time after load returns.
        tabl_dum = sound3.load(this, R.raw.tabl_dum_mp3, 1);
        tabl_tak = sound3.load(this, R.raw.tabl_tak_mp3, 1);

        // The label shows 105, which equals 55 + 50, the same offset the tick delay adds to bpm.
        seekBar.setProgress(55);
        bpm_of_seekbar.setText(String.valueOf(105));

        // Each row has an English and an Arabic caption at 16sp; the "\n" splits the English text
        // over two lines.
        eng_text1.setText("Chobi Iraqi");
        eng_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text1.setText("جوبي عراقي");
        ar_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text2.setText("Nawari \n (Katakufti)");
        eng_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text2.setText("كتكفتي");
        ar_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text3.setText("Sudasi \n (Dabke #1)");
        eng_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text3.setText("سداسي (دبكة ١#)");
        ar_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text4.setText("Sudasi \n (Dabke #2)");
        eng_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text4.setText("سداسي (دبكة ٢#)");
        ar_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text5.setText("Sudasi \n (Dabke #3)");
        eng_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text5.setText("سداسي (دبكة ٣#)");
        ar_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // A no-argument Handler binds to the current thread's Looper, so ticks run on the UI
        // thread and can update beat_count directly.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // one tick per quarter of a beat
                handler.postDelayed(this, 60000L / ((bpm + 50L) * 4L));

                Log.d("Emak", div + " called");
                // div starts at 0 after a toggle, so the first tick gives div 1 on beat 1; after
                // div 4 the next tick wraps it to 1 and moves beat on.
                div++;
                if (div == 5) {
                    div = 1;
                    beat++;
                }
                rhythms();
                beat_count.setText(String.valueOf(beat));
            }
        };

    }

    /**
     * Shared by all six toggles to restart counting and enforce the single-pattern rule.
     */
    CompoundButton.OnCheckedChangeListener changeChecker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Runs on both check and uncheck. The setChecked(false) calls below re-enter this
            // listener with isChecked false, which only repeats this reset.
            measure = 1;
            beat = 1;
            div = 0;

            if (isChecked) {
                // Removing before posting keeps a single tick chain; without it, switching
                // patterns would stack chains and multiply the tick rate.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 60000L / ((bpm + 50L) * 4L));

                // Checking a pattern unchecks the other four; checking the metronome leaves the
                // current pattern on.
                if (buttonView != b1 && buttonView != metronome_click) {
                    b1.setChecked(false);
                }
                if (buttonView != b2 && buttonView != metronome_click) {
                    b2.setChecked(false);
                }
                if (buttonView != b3 && buttonView != metronome_click) {
                    b3.setChecked(false);
                }
                if (buttonView != b4 && buttonView != metronome_click) {
                    b4.setChecked(false);
                }
                if (buttonView != b5 && buttonView != metronome_click) {
                    b5.setChecked(false);
                }

                // Marks the metronome as running alone, which rhythms() uses to tell it apart from
                // a metronome left on after its pattern was turned off.
                if (buttonView == metronome_click && !b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked()) {
                    only_metronome = true;
                } else {
                    only_metronome = false;
                }
            }
        }
    };



    /**
     * Called once per tick. It plays at most one pattern sample, chosen by the checked button,
     * beat and div, then adds a metronome click on div 1.
     */
    private void rhythms() {
        // With no pattern on, the loop stops if the metronome is off too. If the metronome was on
        // alongside a pattern that has since been unchecked, it is unchecked here and the next
        // tick finds everything off and removes the pending tick.
        if (b1.isChecked() == false && b2.isChecked() == false && b3.isChecked() == false && b4.isChecked() == false && b5.isChecked() == false) {
            if(metronome_click.isChecked() == false){
                handler.removeCallbacks(runnable);
            }
            else{
                if(only_metronome == false){
                    metronome_click.setChecked(false);
                }
            }
        } else if (b1.isChecked()) {
            // Pattern over 4 beats of 4 ticks: beat 1 dum on ticks 1 and 3, beat 2 dum then tak on
            // tick 3, beat 3 dum then tak on tick 4, beat 4 tak on tick 3.
            time_signaturee(4);
            switch (beat) {
                case 1:
                    if (div == 1 || div == 3) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 2:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    if(div == 3) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
                case 3:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    if(div == 4)
                    {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
                case 4:
                    if (div == 3) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }

        } else if (b2.isChecked()) {

            // Pattern over 4 beats: beat 1 tak then dum on tick 3, beat 2 tak on tick 3, beat 3
            // dum on tick 1, beat 4 tak on tick 1.
            time_signaturee(4);
            switch (beat) {
                case 1:
                    if (div == 1) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    if(div == 3)
                    {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 2:
                     if (div == 3) {
                    sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                     }
                    break;
                case 3:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 4:
                    if (div == 1) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        } else if (b3.isChecked()) {

            // Six-beat pattern of dum strokes alternating between tick 1 and tick 3 of beats 1 to
            // 5, closed by a tak on beat 6.
            time_signaturee(6);
            switch (beat) {
                case 1:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 2:
                    if (div == 3) {
                            sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 3:
                    if (div == 1 ) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 4:
                    if (div == 3) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 5:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }

                    break;
                case 6:
                    if (div == 1) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        } else if (b4.isChecked()) {

            // The first four beats repeat the b1 pattern, then beat 5 adds dum on tick 1 and tak
            // on tick 4, and beat 6 a tak on tick 3.
            time_signaturee(6);
            switch (beat) {
                case 1:
                    if (div == 1 || div == 3) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }

                    break;
                case 2:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                     if(div == 3) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
                case 3:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                     if(div == 4)
                    {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
                case 4:
                    if (div == 3) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
                case 5:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    if (div == 4) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
                case 6:
                    if (div == 3) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        } else if (b5.isChecked()) {

            // Beat 4 has no case here, so nothing sounds on that beat.
            time_signaturee(6);
            switch (beat) {
                case 1:
                    if (div == 1 || div == 3) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }

                    break;
                case 2:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }

                    break;
                case 3:
                    if(div == 3) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 5:
                    if (div == 1) {
                        sound3.play(tabl_dum, 1, 1, 0, 0, 1);
                    }

                    break;
                case 6:
                    if (div == 1) {
                        sound3.play(tabl_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }

        }


    // The click plays once per beat, on its first quarter, with or without a pattern.
    if(metronome_click.isChecked())
    {
        if(div == 1)
        {
            sound4.play(riq_ghost_tak,1,1,0,0,1);
        }

        // With only the metronome running, beat is wrapped here so the shown count cycles 1 to 4.
        if(beat>=5 && b1.isChecked() == false && b2.isChecked() == false && b3.isChecked() == false && b4.isChecked() == false && b5.isChecked() == false )
        {
            beat = 1;
        }
        Log.d("Emak","MIN SAMIR");
    }
}

    /**
     * Hides rows 6 to 32 of the shared layout, their buttons and their containers, because this
     * screen uses only five patterns.
     */
    private void Initialize(){
        b6.setVisibility(View.GONE);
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

        // These containers are looked up here instead of through inherited fields, and each lookup
        // must find a RelativeLayout in the layout or setVisibility fails.
        RelativeLayout layout6 = findViewById(R.id.layout6);
        layout6.setVisibility(View.GONE);
        RelativeLayout layout7 = findViewById(R.id.layout7);
        layout7.setVisibility(View.GONE);
        RelativeLayout layout8 = findViewById(R.id.layout8);
        layout8.setVisibility(View.GONE);
        RelativeLayout layout9 = findViewById(R.id.layout9);
        layout9.setVisibility(View.GONE);
        RelativeLayout layout10 = findViewById(R.id.layout10);
        layout10.setVisibility(View.GONE);
        RelativeLayout layout11 = findViewById(R.id.layout11);
        layout11.setVisibility(View.GONE);
        RelativeLayout layout12 = findViewById(R.id.layout12);
        layout12.setVisibility(View.GONE);
        RelativeLayout layout13 = findViewById(R.id.layout13);
        layout13.setVisibility(View.GONE);
        RelativeLayout layout14 = findViewById(R.id.layout14);
        layout14.setVisibility(View.GONE);
        RelativeLayout layout15 = findViewById(R.id.layout15);
        layout15.setVisibility(View.GONE);
        RelativeLayout layout16 = findViewById(R.id.layout16);
        layout16.setVisibility(View.GONE);
        RelativeLayout layout17 = findViewById(R.id.layout17);
        layout17.setVisibility(View.GONE);
        RelativeLayout layout18 = findViewById(R.id.layout18);
        layout18.setVisibility(View.GONE);
        RelativeLayout layout19 = findViewById(R.id.layout19);
        layout19.setVisibility(View.GONE);
        RelativeLayout layout20 = findViewById(R.id.layout20);
        layout20.setVisibility(View.GONE);
        RelativeLayout layout21 = findViewById(R.id.layout21);
        layout21.setVisibility(View.GONE);
        RelativeLayout layout22 = findViewById(R.id.layout22);
        layout22.setVisibility(View.GONE);
        RelativeLayout layout23 = findViewById(R.id.layout23);
        layout23.setVisibility(View.GONE);
        RelativeLayout layout24 = findViewById(R.id.layout24);
        layout24.setVisibility(View.GONE);
        RelativeLayout layout25 = findViewById(R.id.layout25);
        layout25.setVisibility(View.GONE);
        RelativeLayout layout26 = findViewById(R.id.layout26);
        layout26.setVisibility(View.GONE);
        RelativeLayout layout27 = findViewById(R.id.layout27);
        layout27.setVisibility(View.GONE);
        RelativeLayout layout28 = findViewById(R.id.layout28);
        layout28.setVisibility(View.GONE);
        RelativeLayout layout29 = findViewById(R.id.layout29);
        layout29.setVisibility(View.GONE);
        RelativeLayout layout30 = findViewById(R.id.layout30);
        layout30.setVisibility(View.GONE);
        RelativeLayout layout31 = findViewById(R.id.layout31);
        layout31.setVisibility(View.GONE);
        RelativeLayout layout32 = findViewById(R.id.layout32);
        layout32.setVisibility(View.GONE);

    }


}
