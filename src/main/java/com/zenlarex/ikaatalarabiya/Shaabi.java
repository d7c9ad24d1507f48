/*
 * Runs a drum-pattern player: thirteen pattern toggles and one metronome toggle drive a repeating
 * tick loop that plays samples on a four-steps-per-beat grid. onCreate hides rows 14 to 32, loads
 * the row images, labels the thirteen rows in English and Arabic, attaches one shared check
 * listener, and builds a Runnable that reposts itself on a Handler. Each tick advances the step
 * counter div (1 to 4) and the beat counter, then calls rhythms(), which picks the checked pattern
 * and plays whatever falls on that beat and step. The listener resets the counters, restarts the
 * loop and unchecks the other patterns when a toggle is checked. rhythms() ends the loop once
 * nothing is checked.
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
 * The counters div, beat and measure, the toggles, the sound players and sample ids, bpm, handler
 * and runnable are not declared here, so they come from MSAActivity. The Handler posts to the
 * thread that created it in onCreate, and check listeners run on that same UI thread, so every
 * read and write of these counters happens on one thread.
 */
public class Shaabi extends MSAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Hands this screen's layout to MSAActivity's two-argument onCreate; the view lookups and
        // view fields used below depend on this running first.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        ImageView iv_title = findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.shaabi_rhythms);

        // Hides the unused rows before the remaining thirteen are filled in.
        Initialize();

        // Loads one drawable into each of the thirteen row images through Glide instead of setting
        // each resource directly on the view.
        Glide.with(this).load(R.drawable.shaabi1__1).into(iv1);
        Glide.with(this).load(R.drawable.shaabi1__2).into(iv2);
        Glide.with(this).load(R.drawable.shaabi1__3).into(iv3);
        Glide.with(this).load(R.drawable.shaabi1__4).into(iv4);
        Glide.with(this).load(R.drawable.shaabi1__5).into(iv5);
        Glide.with(this).load(R.drawable.shaabi2__1).into(iv6);
        Glide.with(this).load(R.drawable.shaabi2__a2).into(iv7);
        Glide.with(this).load(R.drawable.shaabi2__3).into(iv8);
        Glide.with(this).load(R.drawable.shaabi2__4).into(iv9);
        Glide.with(this).load(R.drawable.shaabi2__5).into(iv10);
        Glide.with(this).load(R.drawable.shaabi3__1).into(iv11);
        Glide.with(this).load(R.drawable.shaabi3__2).into(iv12);
        Glide.with(this).load(R.drawable.shaabi3__3).into(iv13);

        // All fourteen toggles share one listener, which tells them apart by reference against b1
        // to b13 and metronome_click.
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
        metronome_click.setOnCheckedChangeListener(changeChecker);

        // Labels are set by row number only, so renaming a row here does not change what its
        // toggle plays in rhythms().
        eng_text1.setText("Ayyoub");
        eng_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text1.setText("أيوب");
        ar_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text2.setText("Malfouf");
        eng_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text2.setText("ملفوف");
        ar_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text3.setText("Maqsoum Saree");
        eng_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text3.setText("مقسوم سريع");
        ar_text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text4.setText("Fox");
        eng_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text4.setText("فوكس");
        ar_text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text5.setText("Haja'a");
        eng_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text5.setText("هجع");
        ar_text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text6.setText("Maqsoum");
        eng_text6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text6.setText("مقسوم");
        ar_text6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text7.setText("Baladi\n(Masmoudi Saghir)");
        // Only this English label drops to 12sp, because its text runs over two lines; the Arabic
        // label keeps 16sp.
        eng_text7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ar_text7.setText("بلدي\n (مصمودي صفير)");
        ar_text7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text8.setText("Sa'idi");
        eng_text8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text8.setText("صعيدي");
        ar_text8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text9.setText("Wahda");
        eng_text9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text9.setText("وحدة");
        ar_text9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text10.setText("Haja'a");
        eng_text10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text10.setText("هجع");
        ar_text10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text11.setText("Wahda Kabira");
        eng_text11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text11.setText("وحدة كبيرة");
        ar_text11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text12.setText("Chiftetelli");
        eng_text12.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text12.setText("شفتتلي");
        ar_text12.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        eng_text13.setText("Zaffa");
        eng_text13.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ar_text13.setText("زفة");
        ar_text13.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // The no-argument Handler binds to the UI thread's looper. The listeners attached above
        // dereference handler and runnable, so they rely on no check change firing before these
        // two assignments.
        handler = new Handler();
        // One tick of the loop. Each run is a quarter of a beat, and the steps add up to beats,
        // which rhythms() turns into sound.
        runnable = new Runnable() {
            @Override
            public void run() {
                // Reposts first, so the loop keeps running, and so a removeCallbacks later in this
                // same run can cancel the next tick. The period is 60000 / ((bpm + 50) * 4) ms
                // with integer division. For bpm 70 that is 60000 / 480 = 125 ms per step, or 500
                // ms per beat, which is 120 beats per minute, so the played tempo is bpm + 50. For
                // bpm 20 it is 60000 / 280 = 214 ms, truncated from 214.28. bpm is read again on
                // every tick, so a tempo change applies from the next post.
                handler.postDelayed(this, 60000L / ((bpm + 50L) * 4L));
                Log.d("Emak", div + " called");

                // The listener leaves div at 0 and beat at 1, so the first tick after a check
                // lands on step 1 of beat 1. Ticks two to four give steps 2 to 4. On the fifth
                // tick div reaches 5, wraps to 1, and beat becomes 2.
                div++;

                if (div == 5){
                    div = 1;
                    beat++;
                }

                // Runs after the counters advance, so rhythms() sees the step due now. The beat
                // display is updated after rhythms(), so it shows any reset made there, such as
                // the metronome-only wrap from 5 back to 1.
                rhythms();
                beat_count.setText(String.valueOf(beat));
            }
        };
    }

    /**
     * Restarts the count on every toggle change. On a check it also restarts the tick loop and
     * leaves only the sender checked among b1 to b13.
     */
    CompoundButton.OnCheckedChangeListener changeChecker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // The reset runs on unchecks as well. Each setChecked(false) below re-enters this
            // listener with isChecked false, and that call only repeats the reset.
            measure = 1;
            beat = 1;
            div = 0;

            if(isChecked){
                // Removing before posting keeps exactly one pending tick. Without it, checking a
                // toggle while the loop is already running would start a second chain of ticks,
                // and the steps would come twice as fast.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 60000L / ((bpm + 50L) * 4L));

                // When the sender is metronome_click, every condition in this chain is false, so
                // turning on the metronome unchecks no pattern. When the sender is a pattern, the
                // metronome is never touched.
                if(compoundButton != b1 && compoundButton != metronome_click){
                    b1.setChecked(false);
                }

                if(compoundButton != b2 && compoundButton != metronome_click){
                    b2.setChecked(false);
                }

                if(compoundButton != b3 && compoundButton != metronome_click){
                    b3.setChecked(false);
                }

                if(compoundButton != b4 && compoundButton != metronome_click){
                    b4.setChecked(false);
                }

                if(compoundButton != b5 && compoundButton != metronome_click){
                    b5.setChecked(false);
                }

                if(compoundButton != b6 && compoundButton != metronome_click){
                    b6.setChecked(false);
                }

                if(compoundButton != b7 && compoundButton != metronome_click){
                    b7.setChecked(false);
                }

                if(compoundButton != b8 && compoundButton != metronome_click){
                    b8.setChecked(false);
                }

                if(compoundButton != b9 && compoundButton != metronome_click){
                    b9.setChecked(false);
                }

                if(compoundButton != b10 && compoundButton != metronome_click){
                    b10.setChecked(false);
                }

                if(compoundButton != b11 && compoundButton != metronome_click){
                    b11.setChecked(false);
                }

                if(compoundButton != b12 && compoundButton != metronome_click){
                    b12.setChecked(false);
                }

                if(compoundButton != b13 && compoundButton != metronome_click){
                    b13.setChecked(false);
                }

                // only_metronome becomes true only when the metronome is checked while no pattern
                // is on. Example: checking the metronome first sets it true, checking b3
                // afterwards sets it false, and unchecking b3 later makes rhythms() uncheck the
                // metronome as well.
                if(compoundButton == metronome_click){
                    only_metronome = !b1.isChecked() && !b2.isChecked() && !b3.isChecked() &&
                        !b4.isChecked() && !b5.isChecked() && !b6.isChecked() &&
                        !b7.isChecked() && !b8.isChecked() && !b9.isChecked() &&
                        !b10.isChecked() && !b11.isChecked() && !b12.isChecked() &&
                        !b13.isChecked();
                }
                else{
                    only_metronome = false;
                }
            }
        }
    };

    /**
     * Called once per tick. The first checked toggle in b1..b13 order chooses the pattern, so if
     * two were ever checked together the lower number wins. Each pattern calls time_signaturee
     * with 2, 4 or 8 before its switch, and any beat without a case stays silent. Step 1 is on the
     * beat, step 3 is halfway through it, and steps 2 and 4 are the quarter points.
     */
    private void rhythms(){
        // With no pattern checked, this tick either ends the loop or turns off a metronome that
        // was started alongside a pattern.
        if(!b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() && !b6.isChecked() &&
                !b7.isChecked() && !b8.isChecked() && !b9.isChecked() && !b10.isChecked() && !b11.isChecked() &&
                !b12.isChecked() && !b13.isChecked()){
            if(!metronome_click.isChecked()) {
                // Cancels the tick that run() posted just before calling this method, so the loop
                // stops after this tick.
                handler.removeCallbacks(runnable);
            }
            else{
                if(!only_metronome) {
                    // The metronome was turned on along with a pattern, so it stops with that
                    // pattern. This uncheck fires the listener reset, and the next tick, finding
                    // nothing checked, ends the loop.
                    metronome_click.setChecked(false);
                }
            }
        }
        else if(b1.isChecked()){
            // This is the only pattern that plays through sound2 with the tar samples. Beat 1 has
            // dum on step 1 and ka on step 4. Beat 2 has dum on step 1 and pa on step 3.
            time_signaturee(2);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound2.play(tar_dum, 1, 1, 0, 0, 1);
                    }

                    if(div == 4){
                        sound2.play(tar_ka, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 1){
                        sound2.play(tar_dum, 1, 1, 0, 0, 1);
                    }

                    if(div == 3){
                        sound2.play(tar_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }
        else if(b2.isChecked()){
            // Beat 2 has no downbeat, only a pa halfway through it, after beat 1's dum and its pa
            // on step 4.
            time_signaturee(2);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }

                    if(div == 4){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:

                    if(div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }
        else if(b3.isChecked()){
            // Beat 1 puts pa on both quarter points, steps 2 and 4, around its dum. Beat 2 has dum
            // then pa on step 3.
            time_signaturee(2);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }

                    if(div == 2 || div == 4){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }

                    if(div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }
        else if(b4.isChecked()){
            // One stroke per beat: dum on beat 1 and pa on beat 2, both on step 1.
            time_signaturee(2);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }
        else if(b5.isChecked()){
            // Like the pattern above, except that beat 2 adds a second pa halfway through.
            time_signaturee(2);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 1 || div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b6.isChecked()){
            // A four-beat cycle. Beat 1 has dum then pa on step 3, beat 2 has pa on step 3, beat 3
            // has dum and beat 4 has pa.
            time_signaturee(4);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }

                    if(div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 3:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b7.isChecked()){
            // Same as the b6 pattern, except that beat 1 plays dum instead of pa on step 3.
            time_signaturee(4);

            switch (beat){
                case 1:
                    if(div == 1 || div == 3){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 3:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b8.isChecked()){
            // Same as the b6 pattern, except that beat 2 plays dum instead of pa on step 3.
            time_signaturee(4);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }

                    if(div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 3){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 3:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b9.isChecked()){
            // Uses riq_high_tak through sound, and beat 3 has no case, so it is silent.
            time_signaturee(4);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 3){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b10.isChecked()){
            // After beat 1's dum, every stroke is pa: steps 1 and 3 on beats 2 and 4, and step 1
            // on beat 3.
            time_signaturee(4);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 1 || div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 3:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1 || div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b11.isChecked()){
            // An eight-beat cycle whose first four beats match the b9 pattern. Beats 3, 6 and 8
            // have no case and stay silent.
            time_signaturee(8);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 3){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;

                case 5:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 7:
                    if(div == 1){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b12.isChecked()){
            // Same as the b11 pattern, with an extra dum on beat 6.
            time_signaturee(8);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 3){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;

                case 5:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 6:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 7:
                    if(div == 1){
                        sound.play(riq_high_tak, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        else if(b13.isChecked()){
            // An eight-beat cycle with dum on beats 1 and 5 and pa everywhere else. Beat 2 plays
            // pa twice, and beat 8 is silent.
            time_signaturee(8);

            switch (beat){
                case 1:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 2:
                    if(div == 1 || div == 3){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 3:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 4:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 5:
                    if(div == 1){
                        sound.play(riq_dum, 1, 1, 0, 0, 1);
                    }
                    break;

                case 6:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;

                case 7:
                    if(div == 1){
                        sound4.play(riq_pa, 1, 1, 0, 0, 1);
                    }
                    break;
            }
        }

        // The click plays through sound4 on step 1 of every beat. It sits on top of any pattern
        // stroke played above in the same tick.
        if(metronome_click.isChecked()){
            if(div == 1){
                sound4.play(riq_ghost_tak, 1, 1, 0, 0, 1);
            }

            // With no pattern checked, the beat wraps after 4, giving a four-beat count. Example:
            // the tick that moves beat to 5 plays its click, beat is set back to 1 here, and the
            // display then shows 1. With a pattern checked, this method leaves the beat unchanged
            // here.
            if(beat >= 5 && !b1.isChecked() && !b2.isChecked() && !b3.isChecked() && !b4.isChecked() && !b5.isChecked() && !b6.isChecked() &&
                    !b7.isChecked() && !b8.isChecked() && !b9.isChecked() && !b10.isChecked() && !b11.isChecked() &&
                    !b12.isChecked() && !b13.isChecked()){
                beat = 1;
            }

            Log.d("Emak", "MIN NADIM");
        }
    }

    /**
     * Hides toggles 14 to 32 and their row containers, since this screen fills only rows 1 to 13.
     */
    private void Initialize(){
        // GONE also removes each hidden view's space from the layout, so the thirteen used rows
        // close up with no gaps.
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

        // The row containers are looked up by id here, because no field holds them.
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
