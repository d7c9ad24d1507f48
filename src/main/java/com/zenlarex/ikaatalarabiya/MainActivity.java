/*
 * Shows the menu layout and turns each button press into a screen change. Each handler starts its
 * activity with an explicit Intent and does not finish the menu, so Back from a screen returns
 * here.
 */
package com.zenlarex.ikaatalarabiya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher's menu. Each button of activity_main names one of these methods in its
 * android:onClick, and each opens its screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android calls the layout's android:onClick handlers by name through reflection, so each
        // handler below must stay public, return void and take a single View.
        setContentView(R.layout.activity_main);
    }

    public void muwashahatClick(View view) {
        startActivity(new Intent(this, Muwashahat.class));
    }

    public void shaabiClick(View view) {
        startActivity(new Intent(this, Shaabi.class));
    }

    public void dabkeClick(View view) {
        startActivity(new Intent(this, Dabke.class));
    }

    public void westernClick(View view) {
        startActivity(new Intent(this, Western.class));
    }

    public void taqsimClick(View view) {
        startActivity(new Intent(this, Taqsim.class));
    }

    public void helpClick(View view) {
        startActivity(new Intent(this, HelpActivity.class));
    }
}
