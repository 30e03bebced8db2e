// Stand-in for the coroutine scheduler's task context: taskMode 1 marks a blocking task.
package tasks;

public final class TaskContext {
    public final int taskMode;

    public TaskContext(int taskMode) {
        this.taskMode = taskMode;
    }

    @Override
    public String toString() {
        return taskMode == 1 ? "Blocking" : "NonBlocking";
    }
}
