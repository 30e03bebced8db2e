// Stand-in for the Play review API's result receiver: the dialog wrapper activity sends it the
// flow's result, which completes the task source.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.Completer;

public final class ConfirmationReceiver extends ResultReceiver {
    public final Completer taskSource;

    public ConfirmationReceiver(Handler handler, Completer taskSource) {
        super(handler);
        this.taskSource = taskSource;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        this.taskSource.setResult(resultCode);
    }
}
