/*
 * Two static flags shared by the app's lock screen activities.
 */
package com.dramenia.skull.pin.lockscreen;

import android.app.Application;

public class MyApplication extends Application {
    public static boolean lockScreenPending = false;
    public static boolean lockScreenVisible = false;
}
