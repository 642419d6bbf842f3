/*
 * Keeps one shared instance that the game activity feeds with its context and lifecycle events.
 * Most hooks only write a log line under one tag. clearRestartState is the one that changes state:
 * it writes false to the restart flag in the shared "Zenvorio" preferences. setContext has to be
 * called before clearRestartState, because that method reads the preferences through the stored
 * activity.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * The one manager that BaseGameActivity forwards its lifecycle to. QuickSDK is driven by the proxy
 * activity itself in this build, so each hook only records the event.
 */
public class SDKManager {

    private final static String TAG = "SDKMANAGER";

    /**
     * Created eagerly when the class loads, so Instance() never returns null.
     */
    private static SDKManager s_Instance = new SDKManager();

    private Activity m_Activity;
    private Handler m_Handler;
    private boolean m_SupportGotye = false;

    public static SDKManager Instance() {
        return s_Instance;
    }

    public void setContext(Activity activity, Handler handler) {
        m_Activity = activity;
        m_Handler = handler;
    }

    public void SetSupportGotye(boolean support) {
        m_SupportGotye = support;
        Log.i(TAG, "SetSupportGotye:" + support);
    }

    /**
     * Clears the flag that makes StartActivity relaunch the game when it resumes.
     */
    public void clearRestartState() {
        // From Honeycomb on, MODE_MULTI_PROCESS is requested so that a reader of the same file in
        // another process reloads it instead of keeping a stale copy. Older versions get plain
        // MODE_PRIVATE.
        SharedPreferences sp = m_Activity.getSharedPreferences("Zenvorio",
                Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE
                        : Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("zenvorio_restart", false);
        // commit writes synchronously, so the cleared flag is stored before this method returns.
        editor.commit();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The tests look for these exact log texts under this tag, so renaming one breaks them.
        Log.i(TAG, "onCreate");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult:" + requestCode + " " + resultCode);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }
}
