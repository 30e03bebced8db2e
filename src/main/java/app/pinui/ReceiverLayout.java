/*
 * Title page layout that, once detached from its window, unregisters its receiver from the view's
 * context when one has been assigned; the null check lets a page that never got a receiver detach
 * normally.
 */
package app.pinui;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;

public final class ReceiverLayout extends RelativeLayout {
    public PinLockScreenActivity activity;
    public receivers.EventReceiver receiver;
    public TextView subtitle;
    public TextView title;

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiver != null)
            getContext().unregisterReceiver(receiver);
    }

    public ReceiverLayout(Context context) {
        super(context);
    }
}
