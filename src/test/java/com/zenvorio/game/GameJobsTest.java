/*
 * Robolectric tests of the game's start-up and screen jobs, which share the "Zenvorio" preferences
 * that the activities read and write. They check that the first start deletes an old
 * Assembly-CSharp.dll and records the start version. They also check that the restart flag keeps
 * relaunching the game until the game clears it, and that a screen-off opens the pause screen at
 * most once per screen-on. The splash, the Unity player and the generated resource ids are checked
 * too.
 */
package com.zenvorio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixderia.ttzj.quick.UnityPlayerActivity;
import com.qualavex.guopan.R;
import com.unity3d.player.UnityPlayer;
import com.zenvorio.activity.MainActivity;
import com.zenvorio.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences("Zenvorio",
            Context.MODE_MULTI_PROCESS);

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees a newer start, and
     * null means nothing more was started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent gameIntent() {
        return new Intent(app, BaseGameActivity.class);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling the main looper lets the registered receivers run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAfterUpdateDeletesTheOldDllOnce() throws Exception {
        File dll = new File(app.getFilesDir(), "Assembly-CSharp.dll");
        assertTrue(dll.createNewFile());
        Robolectric.buildActivity(StartActivity.class).setup();
        assertFalse(dll.exists());
        // The stored start version becomes 1; the second start below sees it and leaves the
        // recreated dll alone.
        assertEquals(1, sp.getInt("zenvorio_start_version", 0));

        assertTrue(dll.createNewFile());
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(dll.exists());
    }

    @Test
    public void restartFlagRelaunchesTheGameUntilTheGameClearsIt() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class)
                .setup();
        assertEquals(BaseGameActivity.class.getName(), nextStarted().getComponent().getClassName());

        sp.edit().putBoolean("zenvorio_restart", true).commit();
        // With the flag still true, resuming starts the game again and keeps StartActivity open.
        start.pause().resume();
        assertEquals(BaseGameActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(start.get().isFinishing());

        Robolectric.buildActivity(BaseGameActivity.class, gameIntent()).setup();
        // Building the game activity alone clears the flag; once it is false, the next resume
        // finishes StartActivity.
        assertFalse(sp.getBoolean("zenvorio_restart", true));
        start.pause().resume();
        assertTrue(start.get().isFinishing());
    }

    @Test
    public void screenOffOpensThePauseScreenOncePerScreenOn() {
        // Puts the game on top of the running tasks, the state in which a screen-off is expected
        // to open the pause screen.
        LaunchTest.putOnTop(gameIntent());
        ActivityController<BaseGameActivity> game = Robolectric.buildActivity(
                BaseGameActivity.class, gameIntent()).setup();

        broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(GamePauseActivity.class.getName(), nextStarted().getComponent().getClassName());
        broadcast(Intent.ACTION_SCREEN_OFF);
        // A second screen-off with no screen-on in between starts nothing.
        assertNull(nextStarted());

        ActivityController<GamePauseActivity> pause = Robolectric.buildActivity(
                GamePauseActivity.class).create();
        broadcast(Intent.ACTION_SCREEN_ON);
        broadcast(Intent.ACTION_SCREEN_OFF);
        // While a GamePauseActivity instance is alive, even a fresh screen-on followed by a
        // screen-off starts nothing.
        assertNull(nextStarted());
        pause.destroy();

        game.destroy();
        broadcast(Intent.ACTION_SCREEN_ON);
        broadcast(Intent.ACTION_SCREEN_OFF);
        // Once the game is destroyed, the screen broadcasts are expected to start nothing.
        assertNull(nextStarted());
    }

    @Test
    public void splashHandsOverToMainActivity() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unityPlayerActivityShowsThePlayer() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void resourceIdsNameTheirResources() throws Exception {
        Resources res = app.getResources();
        // Each nested R class is one resource type. Every field must be non-zero, and the
        // resources must map it back to the field's name and to the class's simple name as its
        // type.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertNotEquals(field.getName(), 0, id);
                assertEquals(field.getName(), res.getResourceEntryName(id));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
            }
        }
    }
}
