package com.yunva.im.sdk.lib;

import android.app.Application;

/**
 * Stand-in for the IM SDK's start, which can't be had here: keeps the application and app id;
 * no IM server is reached.
 */
public class YvLoginInit {

    private static Application s_Application;
    private static String s_AppId;

    public static void initApplicationOnCreate(Application application, String appId) {
        s_Application = application;
        s_AppId = appId;
    }
}
