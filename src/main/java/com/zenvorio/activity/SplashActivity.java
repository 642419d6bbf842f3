package com.zenvorio.activity;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    /**
     * 设置闪屏页面背景颜色
     * @return 参考{@link android.graphics.Color}
     */
    @Override
    public int getBackgroundColor() {
        // 0 is a fully transparent ARGB colour.
        return 0;
    }


    @Override
    public void onSplashStop() {
        // Hand over to the game activity once the splash ends, finishing this one so Back cannot
        // return to it.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
