package com.quicksdk.apiadapter.guopan;

import android.content.Context;

/**
 * Stand-in for the QuickSDK channel adapter, which can't be had here: looks resource ids up by
 * name in the running application's package.
 */
public class ActivityAdapter {

    private static Context s_Context;

    public static void setContext(Context context) {
        s_Context = context;
    }

    public static int getResId(String name, String type) {
        return s_Context.getResources().getIdentifier(name, type, s_Context.getPackageName());
    }
}
