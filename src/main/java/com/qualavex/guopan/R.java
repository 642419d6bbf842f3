package com.qualavex.guopan;

import com.quicksdk.apiadapter.guopan.ActivityAdapter;

/*
 * Resource ids are looked up at runtime by name
 * */
public final class R {
    public static final class style {
        public static final int AppBaseTheme = ActivityAdapter.getResId("AppBaseTheme", "style");
        public static final int AppTheme = ActivityAdapter.getResId("AppTheme", "style");
        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = ActivityAdapter.getResId("Theme_AppCompat_Light_NoActionBar_FullScreen", "style");
    }
    public static final class string {

        public static final int action_settings = ActivityAdapter.getResId("action_settings", "string");
        public static final int app_name = ActivityAdapter.getResId("app_name", "string");
        public static final int hello_world = ActivityAdapter.getResId("hello_world", "string");
    }
    public static final class drawable {

        public static final int ic_launcher = ActivityAdapter.getResId("ic_launcher", "drawable");
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = ActivityAdapter.getResId("activity_horizontal_margin", "dimen");
        public static final int activity_vertical_margin = ActivityAdapter.getResId("activity_vertical_margin", "dimen");
    }
    public static final class attr {

    }
}
