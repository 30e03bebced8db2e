/*
 * Dispatcher that hands each runnable to its scheduler with TaskContexts.DEFAULT and false. The
 * scheduler field must be set before the first dispatch.
 */
package scheduling;

import coroutines.CoroutineDispatcher;

import context.CoroutineContext;

public abstract class TaskDispatcher extends CoroutineDispatcher {
    public Scheduler scheduler;

    @Override // coroutines.CoroutineDispatcher
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        Scheduler scheduler = this.scheduler;
        scheduler.enqueue(runnable, TaskContexts.DEFAULT, false);
    }
}
