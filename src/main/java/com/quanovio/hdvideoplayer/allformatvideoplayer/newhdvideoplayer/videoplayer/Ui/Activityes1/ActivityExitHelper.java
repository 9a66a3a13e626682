package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import android.app.Activity;

/**
 * Ends the screen that registered itself last, after it has set its result.
 */
public class ActivityExitHelper {
    public static Activity activity;

    public static void register(Activity screen) {
        activity = screen;
    }

    public static void exit() {
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }
}
