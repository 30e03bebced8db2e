// Stand-in for the coroutine scheduler's shared task contexts.
package scheduling;

import tasks.TaskContext;

public final class TaskContexts {
    public static final TaskContext DEFAULT = new TaskContext(0);
    public static final TaskContext UNCONFINED = new TaskContext(0);
}
