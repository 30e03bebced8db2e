/*
 * ScheduledTask that runs a wrapped Runnable.
 */
package scheduling;

import coroutines.DebugStrings;

import tasks.TaskContext;

public final class RunnableTask extends ScheduledTask {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long time, TaskContext taskContext) {
        super(time, taskContext);
        this.block = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.block.run();
        } finally {
            // Runs after the block even if the block throws; getClass() throws
            // NullPointerException when context is null.
            this.context.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        // Debug text such as Task[Foo@1a2b, 100, ctx]: the runnable's class, its hex address from
        // DebugStrings, the time and the context.
        return "Task[" + runnable.getClass().getSimpleName() + '@' + DebugStrings.hexAddress(runnable) + ", " + this.time + ", " + this.context + ']';
    }
}
