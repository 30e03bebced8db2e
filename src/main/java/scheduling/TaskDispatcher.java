package scheduling;

import coroutines.CoroutineDispatcher;

import context.CoroutineContext;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Every task dispatched here goes to the shared scheduler with the default task context and is
 * never queued as a tail call.
 */
public abstract class TaskDispatcher extends CoroutineDispatcher {
    public Scheduler scheduler;

    @Override // coroutines.CoroutineDispatcher
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        Scheduler scheduler = this.scheduler;
        AtomicLongFieldUpdater updater = Scheduler.updater;
        scheduler.enqueue(runnable, TaskContexts.DEFAULT, false);
    }
}
