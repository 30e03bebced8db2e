// Stand-in for the Play tasks' completion listener: told when a task completes.
package playtasks;

import tasks.PendingTask;

public interface CompletionListener {
    void onPrivacyOptionsResult(PendingTask task);
}
