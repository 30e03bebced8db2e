// Stand-in for the Play review API's listener attached after the review flow: it logs the end.
package views;

import playtasks.CompletionListener;

import review.ReviewManager;

import tasks.PendingTask;

public final class CompletionAction implements CompletionListener {
    public final int kind;

    public CompletionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPrivacyOptionsResult(PendingTask task) {
        ReviewManager.logger.info("review flow finished (%s)", new Object[]{task.isSuccessful() ? task.getResult() : task.exception});
    }
}
