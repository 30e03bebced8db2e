// Stand-in for the ads SDK's executors: each task runs on a new background thread.
package adsutil;

import java.util.concurrent.Executor;

public final class AdsExecutors {
    public static final Executor background = command -> new Thread(command, "ads-bg").start();
    public static final Executor secondary = command -> new Thread(command, "ads-bg2").start();
}
