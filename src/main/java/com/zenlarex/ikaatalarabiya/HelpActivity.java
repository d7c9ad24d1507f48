/*
 * Shows a help screen with an image and two tappable links, and returns to the main menu on
 * request.
 */
package com.zenlarex.ikaatalarabiya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class HelpActivity extends Activity {

    TextView textView,textView2;
    String text,text2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.BLACK);
        }

        ImageView img = findViewById(R.id.help_img);
        Glide.with(this).load(R.drawable.help2).into(img);

        textView = (TextView)findViewById(R.id.text_link_youtube);
        // LinkMovementMethod is what makes the anchor parsed by Html.fromHtml respond to taps and
        // open its link.
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        text = "<a href='https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en'> Applications</a>";
        textView.setText(Html.fromHtml(text));

        // The second view holds the Arabic-labelled channel link, set up the same way as the
        // first.
        textView2 = (TextView)findViewById(R.id.text_link_youtube_ar);
        textView2.setClickable(true);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        text2 = "<a href='https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/feed'>اليوتوب</a>";
        textView2.setText(Html.fromHtml(text2));
    }
    /**
     * Takes a View so it matches the signature used for click handlers declared in layouts.
     */
    public void menuClick(View view){
        Intent intent = new Intent(this,MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task instead of
        // stacking a new copy over them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
