/*
 * Hosts the Unity player through the QuickSDK proxy activity and forwards each lifecycle callback,
 * configuration change and activity result to the SDKManager it obtains in onCreate. Creation
 * gives the native jni-helper library the game DLL directory before the Unity superclass starts.
 * It then binds the SDK manager to this activity and a Handler, starts the IM SDK, and begins
 * watching screen on and off events. onScreenOn, onScreenOff and onPause share m_ScreenOffState so
 * that GamePauseActivity opens once after the screen turns off while this activity is on top. A
 * shared-preferences flag records whether the activity is between onResume and onStop, and other
 * processes can read it.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.quicksdk.unity.QuickUnityPlayerproxyActivity;
import com.unity3d.player.UnityPlayer;
import com.yunva.im.sdk.lib.YvLoginInit;

import java.lang.reflect.Field;

public class BaseGameActivity extends QuickUnityPlayerproxyActivity implements
        ScreenObserver.ScreenStateListener {

    private final static String TAG = "BaseGameActivity";

    /**
     * Static so getSdkManager can return it without an activity reference; it holds whatever
     * SDKManager.Instance() returned during the latest onCreate and is null before the first one.
     */
    private static SDKManager s_SDKManager;

    static {
        Log.i("##BaseGameActivity", "## Begin Load Lib jni-helper");
        // Runs once when the class loads, before any onCreate, so the native SetGameDllDirPathJNI
        // method can be resolved.
        System.loadLibrary("jni-helper");
    }

    /**
     * Created while the activity is being constructed, so it is bound to that thread's looper; it
     * is handed to SDKManager.setContext.
     */
    private Handler m_Handler = new Handler();
    /**
     * Counts onCreate calls across all instances in the process and is never decremented, so every
     * creation after the first logs an error.
     */
    private static int s_ActivityCreateCount = 0;

    /**
     * -1 means the display size has not been captured yet; the first onResume fills in both
     * dimensions.
     */
    private int m_ScreenDefaultWidth = -1;
    private int m_ScreenDefaultHeight = -1;

    protected void onCreate(Bundle savedInstanceState) {
        Log.i("SnowCold", "## SDK BaseGameActivity onCreate "
                + System.currentTimeMillis());
        // Runs before super.onCreate so the native side has the DLL directory before the Unity
        // player superclass initializes.
        MonoJavaHelper.SetApplication(getApplication());
        SetGameDllDirPathJNI(MonoJavaHelper.GetGameDllDirPath(this));

        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        s_ActivityCreateCount++;
        if (s_ActivityCreateCount > 1) {
            // The duplicate-creation error is only logged, three times; creation then continues
            // normally.
            for (int i = 0; i < 3; i++) {
                Log.e(TAG, "### ERROR: Activity Dulipte Create:"
                        + s_ActivityCreateCount);
            }
        }

        s_SDKManager = SDKManager.Instance();
        // Must run before LaunchIM, which calls SetSupportGotye on this manager, and before the
        // manager's own onCreate.
        s_SDKManager.setContext(this, m_Handler);
        LaunchIM();
        s_SDKManager.onCreate(savedInstanceState);

        // Stopped again in onDestroy; this activity receives the screen callbacks.
        m_ScreenObserver = new ScreenObserver(this);
        m_ScreenObserver.startObserver(this);
    }

    public static SDKManager getSdkManager() {
        return s_SDKManager;
    }

    /**
     * Reads YvImSdkAppId from the application meta-data and initializes the IM SDK with it.
     * Missing meta-data or a missing key makes get or toString throw, and that or any failure in
     * the IM SDK only marks IM unsupported rather than aborting onCreate.
     */
    private void LaunchIM() {
        // 初始化云娃IM SDK
        try {
            PackageManager packageManager = this.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);

            Object value = appInfo.metaData.get("YvImSdkAppId");
            String appId = value.toString();

            Log.i("IM", "MainActivity " + appId);
            YvLoginInit.initApplicationOnCreate(this.getApplication(),
                    appId);
            s_SDKManager.SetSupportGotye(true);
        } catch (Exception e) {
            s_SDKManager.SetSupportGotye(false);
            Log.e("IM", "LaunchIM Fail");
        } catch (Throwable e) {
            s_SDKManager.SetSupportGotye(false);
            Log.e("IM", "LaunchIM Fail");
        }
    }

    private void InitGetui() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        s_SDKManager.onConfigurationChanged(newConfig);
        m_NeedPostConfigurationChanged = true;

    }

    
    /**
     * Implemented in the jni-helper library loaded by the static block; onCreate ignores the
     * returned string.
     */
    public native String SetGameDllDirPathJNI(String args);

    @Override
    public String getProductKey() {
        return "YOUR_PRODUCT_KEY";
    }

    @Override
    public String getProductCode() {
        return "YOUR_PRODUCT_CODE";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        s_SDKManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        s_SDKManager.onSaveInstanceState(outState);
    }

    /**
     * Opens GamePauseActivity only when this activity tops the running task, the state is 1 and no
     * pause instance exists. Example: onScreenOn sets -1, then onScreenOff sets 1 and tries to
     * open it. If this activity is not on top at that moment the state stays 1, and the next
     * onPause retries. After a successful open the state returns to 0.
     */
    private void OpenPauseActivity() {
        if (this.isTopActivity(this)) {
            if (m_ScreenOffState > 0
                    && GamePauseActivity.INSTANCE_COUNT == 0) {
                Log.i(TAG, "Open PauseActivity Success");
                m_ScreenOffState = 0;
                Intent openPauseActivity = new Intent(this,
                        GamePauseActivity.class);
                this.startActivity(openPauseActivity);
            } else {
                Log.i(TAG, "OpenPauseActivity Failed :"
                        + m_ScreenOffState + " GamePauseActivity:"
                        + GamePauseActivity.INSTANCE_COUNT);
            }
        }

    }

    @Override
    public void onPause() {
        Log.i(TAG, "## onPause");
        super.onPause();
        s_SDKManager.onPause();
        // Runs after the SDK manager has handled the pause, so a screen-off that could not open
        // the pause screen earlier gets another attempt.
        this.OpenPauseActivity();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "## onResume");
        super.onResume();
        s_SDKManager.onResume();
        s_SDKManager.clearRestartState();
        // Paired with onStop writing false, so the flag is true only between resume and stop.
        this.writeBaseGameActivityStatus(true);
        // Captures the display size only on the first resume, so later rotations do not overwrite
        // it.
        if (this.m_ScreenDefaultWidth < 0) {
            this.InitScreenDefaultSize();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        s_SDKManager.onStop();
        this.writeBaseGameActivityStatus(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        s_SDKManager.onStart();
    }

    @Override
    public void onDestroy() {
        // The observer is stopped before the superclass tears down, so no screen callback reaches
        // a destroyed activity.
        m_ScreenObserver.stopObserver();
        super.onDestroy();
        s_SDKManager.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        s_SDKManager.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        s_SDKManager.onNewIntent(intent);
    }

    public void writeBaseGameActivityStatus(boolean isAlive) {
        // From Honeycomb on, multi-process mode lets other processes reading the same preferences
        // see fresh values; commit then writes synchronously on the calling thread.
        SharedPreferences prefs = this.getSharedPreferences(
                "Zenvorio",
                Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE
                        : Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_base_game_activity_alive", isAlive);
        editor.commit();
    }

    private boolean m_NeedPostConfigurationChanged = false;
    /**
     * 0 means idle, -1 means armed by a screen-on, and 1 means the screen went off and the pause
     * screen is still pending.
     */
    private int m_ScreenOffState = 0;

    /**
     * Forces the Unity view's layout size back to the display size captured at first resume, then
     * passes the configuration to the player. Before that capture both values are -1, which
     * ViewGroup.LayoutParams reads as MATCH_PARENT.
     */
    private void ConfigureUnityPlayerView(Configuration newConfig) {
        Log.i(TAG, "Try ConfigureUnityPlayerView.");
        UnityPlayer unityPlayer = GetUnityPlayer();
        if (unityPlayer == null) {
            Log.e(TAG, "UnityPlayer Is Null");
        } else {
            int oldW = unityPlayer.getView().getLayoutParams().width;
            int oldH = unityPlayer.getView().getLayoutParams().height;

            unityPlayer.getView().getLayoutParams().width = m_ScreenDefaultWidth;
            unityPlayer.getView().getLayoutParams().height = m_ScreenDefaultHeight;
            unityPlayer.configurationChanged(newConfig);
            Log.i(TAG, "ConfigureUnityPlayerView Old Width:" + oldW
                    + " Height:" + oldH);
            Log.i(TAG, "ConfigureUnityPlayerView Setting Width:"
                    + m_ScreenDefaultWidth + " Height:"
                    + m_ScreenDefaultHeight);
        }
    }

    /**
     * Logs the requested layout size next to the size the view actually has, for comparison after
     * reconfiguration.
     */
    private void DebugCurrentViewInfo() {
        UnityPlayer unityPlayer = GetUnityPlayer();
        if (unityPlayer != null) {
            Log.i(TAG, "ConfigureUnityPlayerView new Width:"
                    + unityPlayer.getView().getLayoutParams().width + " Height:"
                    + unityPlayer.getView().getLayoutParams().height);
            Log.i(TAG, "ConfigureUnityPlayerView Surface Width:"
                    + unityPlayer.getView().getWidth() + " Height:"
                    + unityPlayer.getView().getHeight());
        }
    }

    // 通过反射读取父类中的 mUnityPlayer 字段
    private UnityPlayer GetUnityPlayer() {
        UnityPlayer unityPlayer = null;
        // Searches only the fields declared directly by the immediate superclass of the runtime
        // class, not further ancestors.
        Field unityPlayerField = this.GetUnityPlayerField(this.getClass()
                .getSuperclass().getDeclaredFields());
        if (unityPlayerField == null) {
            Log.e(TAG, "UnityPlayer Field Is Null");
        } else {
            try {
                // Any access failure is logged and yields null, which callers treat as having no
                // player.
                unityPlayer = (UnityPlayer) unityPlayerField.get(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                unityPlayer = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                unityPlayer = null;
            }
        }
        return unityPlayer;
    }

    private Field GetUnityPlayerField(Field[] fields) {
        Field unityPlayerField = null;
        // Linear scan that stops at the first field named mUnityPlayer and returns null when none
        // matches.
        for (int index = 0; index < fields.length; index++) {
            if (fields[index].getName().equals("mUnityPlayer")) {
                unityPlayerField = fields[index];
                break;
            }
        }
        return unityPlayerField;
    }

    private ScreenObserver m_ScreenObserver;

    private void InitScreenDefaultSize() {
        // Pixel size in the orientation active at the first resume.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        m_ScreenDefaultWidth = displayMetrics.widthPixels;
        m_ScreenDefaultHeight = displayMetrics.heightPixels;

    }

    @Override
    public void onScreenOn() {
        // Arms the next screen-off; a screen-off before any screen-on leaves the state at 0 and
        // opens nothing.
        m_ScreenOffState = -1;
        Log.i(TAG, "# onScreenOn");
    }

    @Override
    public void onScreenOff() {
        // A screen-off acts only once after each screen-on; repeated screen-offs without a
        // screen-on in between do nothing.
        if (m_ScreenOffState < 0) {
            m_ScreenOffState = 1;
            this.OpenPauseActivity();
        }
        Log.i(TAG, "OnScreenOff:" + m_ScreenOffState);
    }

    @Override
    public void onUserPresent() {

    }

    private boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Looks at the top activity of the first task that getRunningTasks returns.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        Log.i("SnowCold", "TopActivity Name:" + cn.getClassName());
        Log.i("SnowCold", "Activity Name:" + activity.getClass().getSimpleName());
        // Substring test against this class's simple name. For example, the full name
        // com.zenvorio.game.BaseGameActivity contains "BaseGameActivity", and so would any other
        // class name that includes that text.
        return cn.getClassName().contains(activity.getClass().getSimpleName());
    }
}
