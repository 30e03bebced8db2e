// Stand-in for the Play tasks' task: completes once with a result or an exception; listeners added
// after completion run at once, those added before run when it completes.
package tasks;

import java.util.ArrayList;
import java.util.List;

import playtasks.CompletionListener;

public final class PendingTask {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final List<CompletionListener> listeners = new ArrayList<>();

    /**
     * Completing twice overwrites the result silently, where Play tasks throw
     * IllegalStateException.
     */
    public void setResult(Object result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    public boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    /**
     * Gives the raw field even before completion or after failure, where Play tasks throw.
     */
    public Object getResult() {
        return this.result;
    }

    public PendingTask addOnCompleteListener(CompletionListener listener) {
        synchronized (this) {
            if (!this.complete) {
                this.listeners.add(listener);
                return this;
            }
        }
        listener.onPrivacyOptionsResult(this);
        return this;
    }

    public PendingTask addListener(CompletionListener listener) {
        return addOnCompleteListener(listener);
    }

    private void finish() {
        List<CompletionListener> waiting;
        synchronized (this) {
            this.complete = true;
            waiting = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (CompletionListener listener : waiting) {
            listener.onPrivacyOptionsResult(this);
        }
    }
}
