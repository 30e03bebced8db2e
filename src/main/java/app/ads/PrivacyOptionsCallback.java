/*
 * Completion callback whose two methods expect different formHolder types. onConsentInfoUpdated
 * hands the ActivityCallbacks it holds a null error. onPrivacyOptionsResult expects a
 * LockSettingPreference activity and a Helper. On success, it starts PlayCoreDialogWrapperActivity
 * with the confirmation intent, the window's UI flags and a ConfirmationReceiver tied to a
 * Completer, then listens on that Completer's task.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import playtasks.CompletionListener;
import tasks.Completer;
import tasks.PendingTask;

import review.ConfirmationReceiver;
import review.ReviewDataImpl;

import helpers.Helper;

import base.BaseActivity;

import views.CompletionAction;

public final class PrivacyOptionsCallback implements CompletionListener {
    public final BaseActivity activity;
    public final Object formHolder;

    public PrivacyOptionsCallback(BaseActivity baseActivity, Object obj) {
        this.activity = baseActivity;
        this.formHolder = obj;
    }

    // Consent success: the consent request answered, so the Splash's callbacks take it from here.
    public void onConsentInfoUpdated() {
        ((ActivityCallbacks) this.formHolder).onPrivacyStatusChanged(null);
    }

    @Override // playtasks.CompletionListener
    public void onPrivacyOptionsResult(PendingTask pendingTask) {
        LockSettingPreference lockSettingPreference = (LockSettingPreference) this.activity;
        // A failed task is ignored: nothing is shown and no listener is added.
        if (pendingTask.isSuccessful()) {
            ReviewDataImpl reviewData = (ReviewDataImpl) pendingTask.getResult();
            Helper handlerHolder = (Helper) this.formHolder;
            // A no-op result skips the dialog; a task finished with null gets the same
            // CompletionAction(2), so that listener runs on both paths.
            if (reviewData.noOp) {
                PendingTask completedTask = new PendingTask();
                completedTask.setResult(null);
                completedTask.addListener(new CompletionAction(2));
                return;
            }
            Intent intent = new Intent(lockSettingPreference, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewData.confirmationIntent);
            // Passes the current system UI visibility flags of this window's decor view to the
            // wrapper activity.
            intent.putExtra("window_flags", lockSettingPreference.getWindow().getDecorView().getWindowSystemUiVisibility());
            Completer taskSource = new Completer();
            Handler handler = handlerHolder.handler;
            // The receiver uses the Helper's handler and the Completer, whose task gets the
            // listener added below.
            intent.putExtra("result_receiver", new ConfirmationReceiver(handler, taskSource));
            lockSettingPreference.startActivity(intent);
            PendingTask confirmationTask = taskSource.task;
            confirmationTask.addListener(new CompletionAction(2));
        }
    }
}
