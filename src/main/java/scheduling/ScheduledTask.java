/*
 * Base for queued runnables, holding a time value and a TaskContext that can both change after
 * construction.
 */
package scheduling;

import tasks.TaskContext;

public abstract class ScheduledTask implements Runnable {
    public long time;
    public TaskContext context;

    public ScheduledTask(long time, TaskContext taskContext) {
        this.time = time;
        this.context = taskContext;
    }
}
