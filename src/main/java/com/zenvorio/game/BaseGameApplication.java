/*
 * Application class that logs a creation timestamp and then runs QuickSdkApplication's onCreate
 * unchanged.
 */
package com.zenvorio.game;

import android.util.Log;

import com.quicksdk.QuickSdkApplication;

public class BaseGameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        Log.i("SDKMANAGER", "BaseGameApplication OnCreate"
                + System.currentTimeMillis());
        super.onCreate();
    }
}
