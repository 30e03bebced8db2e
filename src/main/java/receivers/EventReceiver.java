package receivers;

import android.content.BroadcastReceiver;

/**
 * Base of the receivers a lock screen page registers and unregisters.
 */
public abstract class EventReceiver extends BroadcastReceiver {
}
