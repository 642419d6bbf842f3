package com.zenvorio.game;

import android.app.Application;
import android.content.Context;

/**
 * Where the game's updated dlls live, for the Mono runtime.
 */
public class MonoJavaHelper {

    private static Application s_Application;

    public static void SetApplication(Application application) {
        s_Application = application;
    }

    /**
     * The application's files directory, ending in "/".
     */
    public static String GetGameDllDirPath(Context context) {
        return s_Application.getFilesDir().getAbsolutePath() + "/";
    }
}
