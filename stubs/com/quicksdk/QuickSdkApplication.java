package com.quicksdk;

import android.app.Application;

import com.quicksdk.apiadapter.guopan.ActivityAdapter;

/**
 * Stand-in for the QuickSDK channel SDK's application class, which can't be had here: it only
 * hands the application to ActivityAdapter so that resource ids can be looked up by name.
 */
public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityAdapter.setContext(this);
    }
}
