package listener;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dramenia.skull.pin.lockscreen.service.LockNotificationListening;

/**
 * Hides the lock while a call rings or is answered, and shows it again when the call ends.
 */
public final class CallStateListener extends PhoneStateListener {
    public final LockNotificationListening service;

    public CallStateListener(LockNotificationListening service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            LockNotificationListening.callActive = true;
            this.service.finishLockScreen();
        } else if (state == TelephonyManager.CALL_STATE_IDLE && LockNotificationListening.callActive) {
            // Cleared first, so the shown lock screen and the screen receiver see no call.
            LockNotificationListening.callActive = false;
            this.service.showLockScreen();
        }
    }
}
