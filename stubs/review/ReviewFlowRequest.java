// Stand-in for the Play review service's flow-request callback: it completes the caller's task with
// the review data the service answers.
package review;

import tasks.Completer;

public final class ReviewFlowRequest {
    public final ReviewManager manager;
    public final Completer completer;
    public final Completer failCompleter;

    public ReviewFlowRequest(ReviewManager manager, Completer completer, Completer failCompleter) {
        this.manager = manager;
        this.completer = completer;
        this.failCompleter = failCompleter;
    }

    public void onReviewData(ReviewData data) {
        ReviewManager.logger.info("onGetLaunchReviewFlowInfo", new Object[0]);
        this.completer.setResult(data);
    }
}
