/*
 * Plays one of two eight-beat rhythm patterns, with an optional metronome click, on a screen that
 * hides every row except the two patterns' controls. A single Runnable posted on a Handler ticks
 * twice per beat, moves the shared div and beat counters forward, and then calls rhythms() to
 * choose sounds for that position. The three toggles share one listener that resets the counters,
 * restarts the tick chain, keeps b1 and b2 from both being on, and records whether the metronome
 * was started alone. Playback stops at the next tick, when rhythms() finds nothing checked and
 * cancels the chain.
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

public class Taqsim extends MSAActivity
{
    CompoundButton.OnCheckedChangeListener changeChecker=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every change, on or off, rewinds to the first beat; div starts at 0 so the next tick
            // lands on div 1 of beat 1.
            measure =1;
            beat = 1;
            div = 0 ;
            if(isChecked) {
                // Removing the pending tick before posting keeps a single chain alive; without it
                // each new check would add a chain and double the tick rate. Unchecking posts
                // nothing, so the running chain goes on until rhythms() stops it.
                handler.removeCallbacks(runnable);
                // The tick lasts half a beat at bpm+50: bpm 70 gives 60000 / 240 = 250 ms per
                // tick, so 500 ms per beat.
                handler.postDelayed(runnable, 60 * 1000 / ((bpm + 50L) * 2));

                // Checking one pattern unchecks the other. That setChecked(false) runs this
                // listener again, which then only resets the counters because isChecked is false.
                if(buttonView == b1 && (buttonView != metronome_click)) {b2.setChecked(false);}
                if(buttonView == b2 && (buttonView != metronome_click)) {b1.setChecked(false);}
                // True only when the metronome is the toggle just checked and neither pattern is
                // on. It is recomputed on each check, so checking a pattern afterwards clears it.
                if(buttonView == metronome_click && (!(b1.isChecked())) && (!(b2.isChecked()))){
                    only_metronome = true;
                }else {
                    only_metronome = false;
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        ImageView iv_title = (ImageView)findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.taqsim_rhythms);

        // Runs before the listeners and labels are set up, so the hidden rows never take part in
        // playback.
        Initialize();
        Showdialogue2();
        Glide.with(this).load(R.drawable.taqsim1).into(iv1);
        Glide.with(this).load(R.drawable.taqsim2).into(iv2);

        // All three toggles share one listener, so the counter reset and the chain restart apply
        // to each of them.
        b1.setOnCheckedChangeListener(changeChecker);
        b2.setOnCheckedChangeListener(changeChecker);
        metronome_click.setOnCheckedChangeListener(changeChecker);

        eng_text1.setText("Bambi Kabir");
        eng_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        ar_text1.setText("بامبي كبير");
        ar_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text2.setText("Bambi Saghir");
        eng_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        ar_text2.setText("بامبي صغير");
        ar_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        // A Handler built with no arguments uses the current thread's Looper, here the main
        // thread, so ticks may update beat_count directly. The listener uses handler and runnable,
        // which are only assigned at this point.
        handler = new Handler();
        runnable = new Runnable(){
            public void run() {
                // Reposting before doing the work lets rhythms() cancel this very post with
                // removeCallbacks to end playback.
                handler.postDelayed(this, 60 * 1000 / ((bpm + 50L) * 2));
                Log.d("Emak" , div + " called");
                // From the reset state (div 0, beat 1) the ticks give (beat 1, div 1), (1, 2), (2,
                // 1), (2, 2), (3, 1), so div alternates 1 and 2 and each beat spans two ticks.
                div++;
                if(div==3) {
                    div=1;
                    beat++;
                }
                rhythms();
                beat_count.setText(String.valueOf(beat));
            }
        };

    }
    /**
     * Chooses and plays the sounds for the current beat and div, and stops the tick chain when
     * nothing is left checked.
     */
    private void rhythms(){
        // With no pattern on, the chain stops unless the metronome is on. A metronome that was not
        // started alone is switched off instead, and the next tick then finds nothing checked and
        // stops.
        if(!(b1.isChecked()) && !(b2.isChecked())){
            if(!(metronome_click.isChecked())) {
                handler.removeCallbacks(runnable);
            }else if (!only_metronome){
                metronome_click.setChecked(false);
            }
        }
        else if(b1.isChecked()) {
            time_signaturee(8);
            switch (beat) {
                case 1:
                    if (div == 1) {
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;
                case 2:
                    if (div == 1) {sound.play(riq_high_tak, 1, 1, 0, 0, 1);}
                    break;
                case 3:
                    if (div == 1) {sound.play(riq_dum, 1, 1, 0, 0, 1);}
                    break;
                case 4:
                    if (div == 1)sound4.play(riq_mid_tak, 1, 1, 0, 0, 1);
                    if (div == 2) {sound.play(riq_high_tak, 1, 1, 0, 0, 1);}
                    break;

                case 5:
                    if (div == 2) sound4.play(riq_mid_tak, 1, 1, 0, 0, 1);
                    break;
                case 6:
                    if (div == 1) {sound.play(riq_high_tak, 1, 1, 0, 0, 1);}
                    break;
                case 7:
                    if (div == 1){sound4.play(riq_mid_tak, 1, 1, 0, 0, 1);}
                    if (div == 2) {sound.play(riq_high_tak, 1, 1, 0, 0, 1);}

                    break;
                case 8:
                    if(div ==1){sound4.play(riq_mid_tak , 1, 1, 0, 0, 1);}
                    if(div==2){sound4.play(riq_mid_tak , 1, 1, 0, 0, 1);}

            }
        }
        else if(b2.isChecked()){
            time_signaturee(8);
            switch (beat) {
                case 1:
                    if(div==1) {sound.play(riq_dum, 1, 1, 0, 0, 1);}
                    break;
                case 2:
                    if(div==1){ sound.play(riq_dum, 1, 1, 0, 0, 1);}
                    break;
                case 3:
                    if(div == 1){ sound.play(riq_dum, 1, 1, 0, 0, 1);}
                    break;
                case 4:
                    if (div == 1)sound4.play(riq_mid_tak , 1, 1, 0, 0, 1);
                    if(div ==2) {sound.play(riq_high_tak, 1, 1, 0, 0, 1);}
                    break;
                case 5:
                    if(div ==2){ sound4.play(riq_mid_tak , 1, 1, 0, 0, 1);}
                    break;
                case 6:
                    if(div==1) {sound.play(riq_high_tak, 1, 1, 0, 0, 1);}
                    break;
                case 7:
                    if(div==1) {sound4.play(riq_mid_tak, 1, 1, 0, 0, 1);}
                    if(div ==2) {sound.play(riq_high_tak, 1, 1, 0, 0, 1);}
                    break;
                case 8:
                    if(div ==1) {sound4.play(riq_mid_tak , 1, 1, 0, 0, 1);}
                    if(div ==2){sound4.play(riq_mid_tak , 1, 1, 0, 0, 1);}
            }

        }
        // The click also runs alongside either pattern, sounding once per beat on div 1.
        if(metronome_click.isChecked()){
            if(div ==1)
                sound4.play(riq_ghost_tak , 1, 1, 0, 0, 1);
            // When the metronome runs alone it counts 1 to 4: the tick that raises beat to 5 has
            // it reset here before beat_count shows it.
            if(beat >= 5 && !(b1.isChecked()) && !(b2.isChecked())) {
                beat = 1;
            }
            Log.d("Emak", "MIN NADIR");
        }
    }
    /**
     * Hides the buttons b3 to b32 and their rows, leaving only the two pattern toggles b1 and b2
     * on screen.
     */
    private void Initialize() {

        b3.setVisibility(View.GONE);
        b4.setVisibility(View.GONE);
        b5.setVisibility(View.GONE);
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


        // Each row from layout3 to layout32 is looked up by id and hidden; no reference is kept,
        // since the rows are not used again.
        RelativeLayout layout3 = (RelativeLayout) findViewById(R.id.layout3);
        layout3.setVisibility(View.GONE);
        RelativeLayout layout4 = (RelativeLayout) findViewById(R.id.layout4);
        layout4.setVisibility(View.GONE);
        RelativeLayout layout5 = (RelativeLayout) findViewById(R.id.layout5);
        layout5.setVisibility(View.GONE);
        RelativeLayout layout6 = (RelativeLayout) findViewById(R.id.layout6);
        layout6.setVisibility(View.GONE);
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
        RelativeLayout layout16 = (RelativeLayout) findViewById(R.id.layout16);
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
