package com.zenvorio.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown over the game after a screen-off; Back closes it and the game shows again.
 */
public class GamePauseActivity extends Activity {

    /**
     * The number of live instances.
     */
    public static int INSTANCE_COUNT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE_COUNT++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        INSTANCE_COUNT--;
    }
}
