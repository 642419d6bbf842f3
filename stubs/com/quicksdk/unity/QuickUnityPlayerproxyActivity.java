package com.quicksdk.unity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Stand-in for the QuickSDK channel SDK's Unity proxy activity, which can't be had here: it hosts
 * the Unity player; the SDK's sign-in and payment are not rebuilt.
 */
public abstract class QuickUnityPlayerproxyActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    public abstract String getProductKey();

    public abstract String getProductCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
}
