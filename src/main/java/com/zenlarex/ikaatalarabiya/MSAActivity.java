/*
 * Drives a rhythm-player screen whose layout resource is passed to onCreate(Bundle, int), an
 * overload the platform does not call by itself, so a caller must supply the layout. That method
 * binds 32 beat-position images, play toggles and paired English/Arabic labels, loads drum samples
 * into SoundPools and ties a seek bar to the tempo. Playback position lives in the measure, beat
 * and div counters, which time_signature and time_signaturee carry over from subdivision to beat
 * to measure, wrapping after 32 measures. Lifecycle callbacks uncheck the toggles, cancel the
 * runnable posted on handler and release the sound pools. Showdialogue2 offers a store dialog
 * until a stored flag says to skip it.
 */
package com.zenlarex.ikaatalarabiya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

public class MSAActivity extends Activity {

    /**
     * Name of the private preferences file holding the "skipMessage" flag that Showdialogue2 both
     * reads and writes.
     */
    public static final String PREFS_NAMEE = "MyPrefsFile2";

    /**
     * Four pools, each allowing up to 10 simultaneous streams; the int fields below are the sample
     * IDs that load() returns, so each ID only plays through the pool that loaded it.
     */
    SoundPool sound,sound2,sound3,sound4;
    int riq_dum, riq_high_tak, riq_pa, riq_mid_tak, riq_ghost_tak;
    int tabl_dum, tabl_tak;
    int tar_dum,tar_ka,tar_pa;
    /**
     * Holds the raw seek bar progress, not the tempo shown on screen; 65 matches the initial
     * progress set in onCreate because that setProgress call runs before the listener exists.
     */
    long bpm = 65;

    // toggle button click
    public ToggleButton metronome_click;

    /**
     * One-based counters for the current measure, beat within the measure and subdivision within
     * the beat; the time_signature methods roll them over.
     */
    int measure = 1;
    int beat = 1;
    int div = 1;
    public boolean only_metronome = false;

    public CheckBox dontShowAgain2;

    public TextView beat_count;
    public TextView bpm_of_seekbar;
    /**
     * One image and one toggle per measure position, 32 in all, matching the wrap of measure from
     * 33 back to 1.
     */
    public ImageView iv1,iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10,
            iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20,
            iv21, iv22, iv23, iv24, iv25, iv26, iv27, iv28, iv29, iv30, iv31, iv32;
    public ToggleButton b1, b2, b3, b4, b5, b6, b7, b8, b9, b10,
            b11, b12, b13, b14, b15, b16, b17, b18, b19, b20,
            b21, b22, b23, b24, b25, b26, b27, b28, b29, b30, b31, b32;
    Button Ikaat, help ;
    public TextView eng_text1, eng_text2, eng_text3, eng_text4, eng_text5,
            eng_text6, eng_text7, eng_text8, eng_text9, eng_text10,
            eng_text11, eng_text12 ,eng_text13, eng_text14, eng_text15, eng_text16,
            eng_text17, eng_text18, eng_text19, eng_text20, eng_text21,
            eng_text22, eng_text23, eng_text24, eng_text25, eng_text26, eng_text27,
            eng_text28, eng_text29, eng_text30, eng_text31, eng_text32;
    public TextView  ar_text1, ar_text2, ar_text3, ar_text4, ar_text5,
            ar_text6, ar_text7, ar_text8, ar_text9, ar_text10,
            ar_text11, ar_text12 ,ar_text13, ar_text14, ar_text15,
            ar_text16, ar_text17, ar_text18, ar_text19, ar_text20,
            ar_text21, ar_text22, ar_text23, ar_text24, ar_text25, ar_text26, ar_text27,
            ar_text28, ar_text29, ar_text30, ar_text31, ar_text32;
    public SeekBar seekBar;

    /**
     * Every stop path calls removeCallbacks(runnable) on this handler to halt the repeating
     * playback step.
     */
    Handler handler;
    Runnable runnable;

    /**
     * Must be called in place of the single-argument onCreate, with a layout that contains every
     * view ID looked up here and in Initialize.
     */
    protected void onCreate(Bundle savedInstanceState, int xml) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before Initialize, because every findViewById call
        // searches this layout.
        setContentView(xml);

        // initialize buttons
        Initialize();

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        //metronome clicks
        metronome_click = (ToggleButton) findViewById(R.id.metronome_click);
        // sound3 gets no samples loaded here, yet it is still released with the others when the
        // activity ends.
        sound = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sound2 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sound3 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sound4 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The last argument is the load priority; load is asynchronous, so a sample may not play
        // if it is triggered before loading completes.
        riq_dum = sound.load(this, R.raw.riq_dum_mp3, 1);
        riq_high_tak = sound.load(this, R.raw.riq_tak_mp3, 1);
        riq_mid_tak = sound4.load(this, R.raw.riq_mid_tak_mp3, 1);
        riq_ghost_tak = sound4.load(this, R.raw.riq_ghost_tak_mp3, 1);
        riq_pa = sound4.load(this, R.raw.riq_pa_mp3, 1);
        tar_dum = sound2.load(this, R.raw.tar_dum_mp3, 1);
        tar_ka = sound2.load(this, R.raw.tar_ka_mp3, 1);
        tar_pa = sound2.load(this, R.raw.tar_pa_mp3, 1);


        // seekbar for changing bpm
        bpm_of_seekbar = (TextView) findViewById(R.id.tempo_text);
        // Shows 115 because the displayed tempo is progress plus 50 and the initial progress is
        // 65.
        bpm_of_seekbar.setText(String.valueOf(115));
        beat_count = (TextView) findViewById(R.id.beat_count);

        // Each English label is bound next to its Arabic counterpart at the same one-to-32
        // position.
        eng_text1 = (TextView) findViewById(R.id.eng_text1);
        ar_text1 = (TextView) findViewById(R.id.ar_text1);
        eng_text2 = (TextView) findViewById(R.id.eng_text2);
        ar_text2 = (TextView) findViewById(R.id.ar_text2);
        eng_text3 = (TextView) findViewById(R.id.eng_text3);
        ar_text3 = (TextView) findViewById(R.id.ar_text3);
        eng_text4 = (TextView) findViewById(R.id.eng_text4);
        ar_text4 = (TextView) findViewById(R.id.ar_text4);
        eng_text5 = (TextView) findViewById(R.id.eng_text5);
        ar_text5 = (TextView) findViewById(R.id.ar_text5);
        eng_text6 = (TextView) findViewById(R.id.eng_text6);
        ar_text6 = (TextView) findViewById(R.id.ar_text6);
        eng_text7 = (TextView) findViewById(R.id.eng_text7);
        ar_text7 = (TextView) findViewById(R.id.ar_text7);
        eng_text8 = (TextView) findViewById(R.id.eng_text8);
        ar_text8 = (TextView) findViewById(R.id.ar_text8);
        eng_text9 = (TextView) findViewById(R.id.eng_text9);
        ar_text9 = (TextView) findViewById(R.id.ar_text9);
        eng_text10 = (TextView) findViewById(R.id.eng_text10);
        ar_text10 = (TextView) findViewById(R.id.ar_text10);
        eng_text11 = (TextView) findViewById(R.id.eng_text11);
        ar_text11 = (TextView) findViewById(R.id.ar_text11);
        eng_text12 = (TextView) findViewById(R.id.eng_text12);
        ar_text12 = (TextView) findViewById(R.id.ar_text12);
        eng_text13 = (TextView) findViewById(R.id.eng_text13);
        ar_text13 = (TextView) findViewById(R.id.ar_text13);
        eng_text14 = (TextView) findViewById(R.id.eng_text14);
        ar_text14 = (TextView) findViewById(R.id.ar_text14);
        eng_text15 = (TextView) findViewById(R.id.eng_text15);
        ar_text15 = (TextView) findViewById(R.id.ar_text15);
        eng_text16 = (TextView) findViewById(R.id.eng_text16);
        ar_text16 = (TextView) findViewById(R.id.ar_text16);
        eng_text17 = (TextView) findViewById(R.id.eng_text17);
        ar_text17 = (TextView) findViewById(R.id.ar_text17);
        eng_text18 = (TextView) findViewById(R.id.eng_text18);
        ar_text18 = (TextView) findViewById(R.id.ar_text18);
        eng_text19 = (TextView) findViewById(R.id.eng_text19);
        ar_text19 = (TextView) findViewById(R.id.ar_text19);
        eng_text20 = (TextView) findViewById(R.id.eng_text20);
        ar_text20 = (TextView) findViewById(R.id.ar_text20);
        eng_text21 = (TextView) findViewById(R.id.eng_text21);
        ar_text21 = (TextView) findViewById(R.id.ar_text21);
        eng_text22 = (TextView) findViewById(R.id.eng_text22);
        ar_text22 = (TextView) findViewById(R.id.ar_text22);
        eng_text23 = (TextView) findViewById(R.id.eng_text23);
        ar_text23 = (TextView) findViewById(R.id.ar_text23);
        eng_text24 = (TextView) findViewById(R.id.eng_text24);
        ar_text24 = (TextView) findViewById(R.id.ar_text24);
        eng_text25 = (TextView) findViewById(R.id.eng_text25);
        ar_text25 = (TextView) findViewById(R.id.ar_text25);
        eng_text26 = (TextView) findViewById(R.id.eng_text26);
        ar_text26 = (TextView) findViewById(R.id.ar_text26);
        eng_text27 = (TextView) findViewById(R.id.eng_text27);
        ar_text27 = (TextView) findViewById(R.id.ar_text27);
        eng_text28 = (TextView) findViewById(R.id.eng_text28);
        ar_text28 = (TextView) findViewById(R.id.ar_text28);
        eng_text29 = (TextView) findViewById(R.id.eng_text29);
        ar_text29 = (TextView) findViewById(R.id.ar_text29);
        eng_text30 = (TextView) findViewById(R.id.eng_text30);
        ar_text30 = (TextView) findViewById(R.id.ar_text30);
        eng_text31 = (TextView) findViewById(R.id.eng_text31);
        ar_text31 = (TextView) findViewById(R.id.ar_text31);
        eng_text32 = (TextView) findViewById(R.id.eng_text32);
        ar_text32 = (TextView) findViewById(R.id.ar_text32);


        // seekbar for changing tempo
        seekBar = (SeekBar) findViewById(R.id.tempo_seekbar);
        // The progress is set while the default maximum of 100 still applies, and 65 fits under
        // it; raising the maximum to 150 afterwards gives a displayed range of 50 to 200.
        seekBar.setProgress(65);
        seekBar.setMax(150);

        // The listener is attached after the initial progress is set, so it does not fire for that
        // value and bpm keeps its field default.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // bpm takes the raw progress (0 to 150) while the label adds 50; for example,
                // progress 70 stores bpm 70 and displays 120.
                bpm = progress;
                bpm_of_seekbar.setText(String.valueOf(progress + 50));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Binds the 32 images and 32 play toggles and wires the close and help buttons; it runs from
     * onCreate only after setContentView.
     */
    private void Initialize() {
        // images for the 32 beat positions
        iv1 = (ImageView) findViewById(R.id.img1);
        iv2 = (ImageView) findViewById(R.id.img2);
        iv3 = (ImageView) findViewById(R.id.img3);
        iv4 = (ImageView) findViewById(R.id.img4);
        iv5 = (ImageView) findViewById(R.id.img5);
        iv6 = (ImageView) findViewById(R.id.img6);
        iv7 = (ImageView) findViewById(R.id.img7);
        iv8 = (ImageView) findViewById(R.id.img8);
        iv9 = (ImageView) findViewById(R.id.img9);
        iv10 = (ImageView) findViewById(R.id.img10);
        iv11 = (ImageView) findViewById(R.id.img11);
        iv12 = (ImageView) findViewById(R.id.img12);
        iv13 = (ImageView) findViewById(R.id.img13);
        iv14 = (ImageView) findViewById(R.id.img14);
        iv15 = (ImageView) findViewById(R.id.img15);
        iv16 = (ImageView) findViewById(R.id.img16);
        iv17 = (ImageView) findViewById(R.id.img17);
        iv18 = (ImageView) findViewById(R.id.img18);
        iv19 = (ImageView) findViewById(R.id.img19);
        iv20 = (ImageView) findViewById(R.id.img20);
        iv21 = (ImageView) findViewById(R.id.img21);
        iv22 = (ImageView) findViewById(R.id.img22);
        iv23 = (ImageView) findViewById(R.id.img23);
        iv24 = (ImageView) findViewById(R.id.img24);
        iv25 = (ImageView) findViewById(R.id.img25);
        iv26 = (ImageView) findViewById(R.id.img26);
        iv27 = (ImageView) findViewById(R.id.img27);
        iv28 = (ImageView) findViewById(R.id.img28);
        iv29 = (ImageView) findViewById(R.id.img29);
        iv30 = (ImageView) findViewById(R.id.img30);
        iv31 = (ImageView) findViewById(R.id.img31);
        iv32 = (ImageView) findViewById(R.id.img32);

        // play toggle buttons
        b1 = (ToggleButton) findViewById(R.id.btn_play_1);
        b2 = (ToggleButton) findViewById(R.id.btn_play_2);
        b3 = (ToggleButton) findViewById(R.id.btn_play_3);
        b4 = (ToggleButton) findViewById(R.id.btn_play_4);
        b5 = (ToggleButton) findViewById(R.id.btn_play_5);
        b6 = (ToggleButton) findViewById(R.id.btn_play_6);
        b7 = (ToggleButton) findViewById(R.id.btn_play_7);
        b8 = (ToggleButton) findViewById(R.id.btn_play_8);
        b9 = (ToggleButton) findViewById(R.id.btn_play_9);
        b10 = (ToggleButton) findViewById(R.id.btn_play_10);
        b11 = (ToggleButton) findViewById(R.id.btn_play_11);
        b12 = (ToggleButton) findViewById(R.id.btn_play_12);
        b13 = (ToggleButton) findViewById(R.id.btn_play_13);
        b14 = (ToggleButton) findViewById(R.id.btn_play_14);
        b15 = (ToggleButton) findViewById(R.id.btn_play_15);
        b16 = (ToggleButton) findViewById(R.id.btn_play_16);
        b17 = (ToggleButton) findViewById(R.id.btn_play_17);
        b18 = (ToggleButton) findViewById(R.id.btn_play_18);
        b19 = (ToggleButton) findViewById(R.id.btn_play_19);
        b20 = (ToggleButton) findViewById(R.id.btn_play_20);
        b21 = (ToggleButton) findViewById(R.id.btn_play_21);
        b22 = (ToggleButton) findViewById(R.id.btn_play_22);
        b23 = (ToggleButton) findViewById(R.id.btn_play_23);
        b24 = (ToggleButton) findViewById(R.id.btn_play_24);
        b25 = (ToggleButton) findViewById(R.id.btn_play_25);
        b26 = (ToggleButton) findViewById(R.id.btn_play_26);
        b27 = (ToggleButton) findViewById(R.id.btn_play_27);
        b28 = (ToggleButton) findViewById(R.id.btn_play_28);
        b29 = (ToggleButton) findViewById(R.id.btn_play_29);
        b30 = (ToggleButton) findViewById(R.id.btn_play_30);
        b31 = (ToggleButton) findViewById(R.id.btn_play_31);
        b32 = (ToggleButton) findViewById(R.id.btn_play_32);

        // for closing the activity
        Ikaat = (Button) findViewById(R.id.btn_ikaat);
        // Closing the activity this way leads to onStop and onDestroy, which cancel playback and
        // release the pools.
        Ikaat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // for sending user to help screen
        help = (Button) findViewById(R.id.btn_help);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MSAActivity.this, HelpActivity.class);
                startActivity(intent);

                // Cancels the pending playback step after launching help, so no rhythm keeps
                // playing behind the help screen.
                handler.removeCallbacks(runnable);
            }
        });
    }
    /**
     * Carries counter overflow only and increments nothing itself. With beat_length 4 and
     * div_length 2, the state beat 4, div 3 becomes div 1, beat 5, then beat 1 with measure
     * advanced; if measure was 32, it then wraps to 1.
     */
    public void time_signature(int beat_length,int div_length) {
        // div reaching one past the subdivisions per beat means the beat is complete.
        if (div == div_length+1) {
            div = 1;
            beat++;
        }
        // The div == 1 check keeps the beat from rolling over while a subdivision is still in
        // progress.
        if (beat == beat_length+1 && div==1) {
            beat = 1;
            measure++;
        }
        // Measure 33 is one past the last of the 32 positions, so playback loops back to the first
        // measure.
        if (measure == 33 && beat==1) {
            measure = 1;
        }
    }
    /**
     * Same rollover as time_signature without the subdivision step; because div must equal 1, the
     * beat wraps only when div is 1. With beat_length 3, beat 4 and div 1 give beat 1 and the next
     * measure.
     */
    public void time_signaturee(int beat_length) {

        if (beat == beat_length+1 && div==1) {
            beat = 1;
            measure++;
        }
        if (measure == 33 && beat==1) {
            measure = 1;
        }
    }

    @Override
    public void onBackPressed() {

        // The default back handling finishes the activity, and the pools are released right after.
        super.onBackPressed();
        // release sound everytime activity goes off
        sound.release();
        sound2.release();
        sound3.release();
        sound4.release();
        // finish() after super.onBackPressed() ends the activity again, so onDestroy follows and
        // releases the same pools a second time.
        finish();
        // Cancels the next posted playback step so the runnable stops playing into the released
        // pools.
        handler.removeCallbacks(runnable);
    }
    /**
     * Runs whenever the screen is hidden, including when help is opened, so returning shows all
     * play toggles off and playback stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Unchecks play buttons and the metronome so the screen comes back in a stopped state after
        // being hidden. The even buttons 20 to 32 are hidden on every screen and are never checked.
        metronome_click.setChecked(false);
        b1.setChecked(false);
        b2.setChecked(false);
        b3.setChecked(false);
        b4.setChecked(false);
        b5.setChecked(false);
        b6.setChecked(false);
        b7.setChecked(false);
        b8.setChecked(false);
        b9.setChecked(false);
        b10.setChecked(false);
        b11.setChecked(false);
        b12.setChecked(false);
        b13.setChecked(false);
        b14.setChecked(false);
        b15.setChecked(false);
        b16.setChecked(false);
        b17.setChecked(false);
        b18.setChecked(false);
        b19.setChecked(false);
        b21.setChecked(false);
        b23.setChecked(false);
        b25.setChecked(false);
        b27.setChecked(false);
        b29.setChecked(false);
        b31.setChecked(false);

        // Stopping the scheduled runnable here, together with unchecking the toggles, keeps the
        // screen's toggle state in step with playback.
        handler.removeCallbacks(runnable);
    }

    /**
     * Reached after the close button, back press or system teardown; it frees the native sample
     * memory held by each pool.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // release sound everytime activity goes off
        sound.release();
        sound2.release();
        sound3.release();
        sound4.release();
        // Debug log marking that release has run.
        Log.d("Sounds Load & Release", "SOUNDS RELEASED !!!!!!!!!!!!!");
        finish();

        // Removes any queued playback step that could otherwise run after the views and pools are
        // gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Builds the dialog each time it is called but shows it only while the stored skipMessage flag
     * is not "checkedd".
     */
    public void Showdialogue2(){
        AlertDialog.Builder adbb = new AlertDialog.Builder(this);
        LayoutInflater inflateradb = LayoutInflater.from(this);
        // The inflated layout must contain a CheckBox with ID skip; both button handlers read it
        // through dontShowAgain2.
        View eulaLayout = inflateradb.inflate(R.layout.checkbox, null);
        dontShowAgain2 = (CheckBox) eulaLayout.findViewById(R.id.skip);


        adbb.setView(eulaLayout);
        adbb.setTitle("New App: Arabic Org Rhyhtms");
        // The line breaks separate the English text from the Arabic text in the rendered message.
        adbb.setMessage(Html.fromHtml("Prearrange your Arabic rhythms and play along with your Instrument. " +
                "Our new app provides real time rhythms played with variations." +
                " <br />  <br />  "+
                "برمج ايقاعاتك حسب المعزوفة و اعزف على ألتك المفضلة مع تطبيقنا الجديد."));
        // Saves the checkbox choice first, then opens the store listing with ACTION_VIEW.
        adbb.setPositiveButton("View in Store",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // The flag is stored as a string rather than a boolean; "NOT checkedd" is
                        // also the default when nothing has been saved yet.
                        String checkBoxResult = "NOT checkedd";

                        if (dontShowAgain2.isChecked()) {

                            checkBoxResult = "checkedd";

                        }

                        // MODE_PRIVATE keeps the file to this app. The file name must match
                        // PREFS_NAMEE wherever the flag is read.
                        SharedPreferences settings = getSharedPreferences(PREFS_NAMEE, MODE_PRIVATE);

                        SharedPreferences.Editor editor = settings.edit();

                        // Overwrites any earlier value, so unchecking the box on a later showing
                        // makes the dialog appear again next time.
                        editor.putString("skipMessage", checkBoxResult);

                        // commit writes synchronously and returns a success flag that is ignored
                        // here.
                        editor.commit();

                        // Starting this intent fails if the device has no activity that can handle
                        // a web URL.
                        Intent i = new Intent(Intent.ACTION_VIEW ,Uri.parse("https://play.google.com/store/apps/details?id=com.example.app&hl=en"));
                        startActivity(i);

                    }

                });

        // Cancel saves the same flag as the positive button but opens nothing; dismissing with
        // back or an outside tap runs neither handler, so the flag stays unchanged.
        adbb.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        String checkBoxResult = "NOT checkedd";

                        if (dontShowAgain2.isChecked()) {

                            checkBoxResult = "checkedd";

                        }

                        SharedPreferences settings = getSharedPreferences(PREFS_NAMEE, MODE_PRIVATE);

                        SharedPreferences.Editor editor = settings.edit();

                        editor.putString("skipMessage", checkBoxResult);

                        editor.commit();

                    }

                });

        SharedPreferences settings = getSharedPreferences(PREFS_NAMEE, MODE_PRIVATE);

        // A missing key falls back to "NOT checkedd", so the dialog appears on first use.
        String skipMessage = settings.getString("skipMessage", "NOT checkedd");

        // The comparison ignores case, and any stored value other than "checkedd" lets the dialog
        // show.
        if (!skipMessage.equalsIgnoreCase("checkedd"))

            adbb.show();
    }
}
