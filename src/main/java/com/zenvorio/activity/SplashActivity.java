/*
 * Splash screen with a transparent background that hands off to MainActivity when the QuickSDK
 * splash ends.
 */
package com.zenvorio.activity;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    /**
     * 设置闪屏页面背景颜色
     * @return 参考{@link android.graphics.Color}
     */
    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }


    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the game does not return
        // here.
        finish();
    }
}
