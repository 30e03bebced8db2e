// Stand-in for the Play tasks' task completion source: it owns a task and completes it.
package tasks;

public final class Completer {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        this.task.setResult(result);
    }

    public void setException(Exception exception) {
        this.task.setException(exception);
    }
}
