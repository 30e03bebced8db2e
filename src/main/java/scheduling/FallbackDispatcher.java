/*
 * Singleton dispatcher that ignores the coroutine context it is given. It sends every runnable to
 * the scheduler of Dispatchers.defaultDispatcher with the UNCONFINED task context and false.
 */
package scheduling;

import coroutines.BaseDispatcher;

import context.CoroutineContext;

import tasks.TaskContext;

public final class FallbackDispatcher extends BaseDispatcher {
    public static final FallbackDispatcher instance = new FallbackDispatcher();

    @Override // coroutines.BaseDispatcher
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        TaskDispatcher taskDispatcher = Dispatchers.defaultDispatcher;
        TaskContext taskContext = TaskContexts.UNCONFINED;
        Scheduler scheduler = taskDispatcher.scheduler;
        scheduler.enqueue(runnable, taskContext, false);
    }
}
