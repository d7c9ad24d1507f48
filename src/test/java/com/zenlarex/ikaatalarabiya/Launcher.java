package com.zenlarex.ikaatalarabiya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): under Robolectric, the app's host here, it starts the activity
 * that the manifest marks MAIN/LAUNCHER, as a launcher does, and prints the words on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends Screens {

    @Test
    public void start() {
        words(menu().get().getWindow().getDecorView()).forEach(System.out::println);
    }
}
