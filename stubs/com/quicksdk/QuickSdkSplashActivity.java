package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Stand-in for the QuickSDK channel SDK's splash screen, which can't be had here: a plain view in
 * the subclass's colour, ended from the main thread right after onCreate returns.
 */
public abstract class QuickSdkSplashActivity extends Activity {

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        });
    }
}
