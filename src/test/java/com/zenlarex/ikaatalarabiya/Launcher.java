package com.zenlarex.ikaatalarabiya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): under Robolectric, the app's host here, it starts the activity
 * that the manifest marks MAIN/LAUNCHER, as a launcher does, and prints the words on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends Screens {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        words(shown.getWindow().getDecorView()).forEach(System.out::println);
    }
}
