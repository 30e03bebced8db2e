// Stand-in for the Play review service's queued request: run on the service's handler, the service
// answers the flow request and so completes the caller's task.
package service;

import review.ReviewFlowRequest;

import tasks.Completer;

public final class ServiceRequest implements Runnable {
    public final ReviewService service;
    public final Completer completer;
    public final Completer failCompleter;
    public final ReviewFlowRequest request;

    public ServiceRequest(ReviewService service, Completer completer, Completer failCompleter, ReviewFlowRequest request) {
        this.service = service;
        this.completer = completer;
        this.failCompleter = failCompleter;
        this.request = request;
    }

    @Override
    public void run() {
        this.request.onReviewData(this.service.requestReviewFlow(this.request.manager.packageName));
    }
}
