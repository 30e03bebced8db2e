// Stand-in for appcompat's serial executor: runs its queued tasks one after another.
package appcompat;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TaskQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public final synchronized void runNext() {
        Runnable next = this.tasks.poll();
        if (next != null) {
            this.executor.execute(next);
        }
    }
}
