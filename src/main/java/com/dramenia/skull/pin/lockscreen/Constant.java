package com.dramenia.skull.pin.lockscreen;

public final class Constant {
    /** True while the PIN pad unlocks a lock screen, false while it chooses a new PIN. */
    public static boolean lockScreenMode;

    /** Messenger apps that place calls; their ongoing notification hides the lock. */
    public static String[] messengerPackages = {
            "org.telegram.messenger",
            "com.viber.voip",
            "com.skype.raider",
            "org.thoughtcrime.securesms",
            "jp.naver.line.android",
            "com.imo.android.imoim",
            "com.facebook.mlite",
            "com.tencent.mm",
            "com.google.android.apps.tachyon"
    };
}
