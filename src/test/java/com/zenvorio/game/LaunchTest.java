/*
 * Drives a launch the way the launcher does: the package's launch intent builds the first
 * activity, and the intent that activity starts builds the game. The static helpers build an
 * activity from an intent's component name, fake the top running task and collect log messages by
 * tag. GameJobsTest also uses putOnTop.
 */
package com.zenvorio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app as the launcher does: the launcher activity, then the game activity it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> start(Intent intent) throws Exception {
        // The class is loaded by the component's name, so an intent without a component fails
        // here. The unchecked cast assumes that class is an Activity.
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) cls, intent);
    }

    /** Puts the activity that the intent names on top of the device's running tasks. */
    static void putOnTop(Intent intent) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The task list is replaced, not added to, so afterwards only this activity is on top.
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launcherStartsTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager's launcher entry, so this checks which
        // activity the manifest exposes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(launch).setup().get();
        assertTrue(launcher instanceof StartActivity);
        assertTrue((launcher.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zenvorio.game.BaseGameActivity", game.getComponent().getClassName());
        assertTrue((game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Set before the game is built, so the running-task list already names the game during its
        // creation.
        putOnTop(game);
        ActivityController<Activity> controller = start(game).setup();
        assertNotNull(BaseGameActivity.getSdkManager());
        assertTrue(logs("IM").contains("MainActivity YOUR_IM_APP_ID"));
        SharedPreferences sp = app.getSharedPreferences("Zenvorio", Context.MODE_MULTI_PROCESS);
        // The game marks itself alive in the shared preferences while running, and it is expected
        // to clear the mark by the time it stops.
        assertTrue(sp.getBoolean("is_base_game_activity_alive", false));

        controller.pause().stop();
        assertFalse(sp.getBoolean("is_base_game_activity_alive", true));
        // containsAll ignores order and extra entries, so this only checks that each forwarded
        // hook was logged at least once.
        assertTrue(logs("SDKMANAGER").containsAll(
                List.of("onCreate", "onStart", "onResume", "onPause", "onStop")));
    }
}
