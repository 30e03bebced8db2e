// Stand-in for the coroutine scheduler: runs each enqueued block as a RunnableTask on a worker thread.
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import tasks.TaskContext;

public final class Scheduler {
    public static final AtomicLongFieldUpdater updater = AtomicLongFieldUpdater.newUpdater(Scheduler.class, "submitted");
    private volatile long submitted;
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Ignores tailDispatch and the task mode, and the pool is unbounded, unlike the coroutines
     * scheduler, which caps its CPU workers.
     */
    public final void enqueue(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        long time = System.nanoTime();
        updater.incrementAndGet(this);
        this.workers.execute(new RunnableTask(block, time, taskContext));
    }
}
