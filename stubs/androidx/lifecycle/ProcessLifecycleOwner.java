// Stand-in for the lifecycle library's process lifecycle owner: its started and resumed counters,
// the pause-sent and stop-sent flags, and the real registry that it hands the events to.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
