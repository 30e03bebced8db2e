/*
 * One click listener shared by several screens. The action code fixed at construction picks the
 * branch and decides what type target is cast to. Code 0 opens the overlay-permission settings and
 * 1 the notification-listener settings. Code 2 toggles the lock screen sound, 3 moves on from
 * Splash, 5 clears a text field and 6 forwards to a dropdown. Codes outside 0 to 6 toggle password
 * visibility. A target of the wrong type for its code throws ClassCastException.
 */
package app.ads;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;
import com.dramenia.skull.pin.lockscreen.PermissionScreen1;
import com.dramenia.skull.pin.lockscreen.PermissionScreen2;
import com.dramenia.skull.pin.lockscreen.SimpleLockScreen;
import com.dramenia.skull.pin.lockscreen.Splash;

import fullscreen.FullScreenAd;

import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.PasswordToggleDelegate;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                PermissionScreen1 permissionScreen1 = (PermissionScreen1) obj;
                // Opens the system screen for this app's draw-over-other-apps permission. With
                // NO_HISTORY, the settings screen is not kept in the back stack once the user
                // leaves it.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + permissionScreen1.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                permissionScreen1.startActivity(intent);
                return;
            case 1:
                PermissionScreen2 permissionScreen2 = (PermissionScreen2) obj;
                // Uses the same three flags to open the system list of notification listeners.
                Intent listenerSettings = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                listenerSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listenerSettings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                listenerSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                permissionScreen2.startActivity(listenerSettings);
                return;
            case 2:
                SimpleLockScreen simpleLockScreen = (SimpleLockScreen) obj;
                // The animation starts on every tap. Without a MediaPlayer, a LockScreenRunnable
                // with code 1 and the animation runs after 300 ms, and no sound is toggled.
                simpleLockScreen.animation.start();
                MediaPlayer mediaPlayer = simpleLockScreen.mediaPlayer;
                if (mediaPlayer == null) {
                    new Handler().postDelayed(new LockScreenRunnable(simpleLockScreen, 1, simpleLockScreen.animation), 300L);
                    return;
                }
                // A tap pauses the sound if it is playing and starts it otherwise. The completion
                // listener is set in both cases.
                if (mediaPlayer.isPlaying()) {
                    simpleLockScreen.mediaPlayer.pause();
                } else {
                    simpleLockScreen.mediaPlayer.start();
                }
                simpleLockScreen.mediaPlayer.setOnCompletionListener(new SoundCompletionListener(simpleLockScreen, 1));
                return;
            case 3:
                Splash splash = (Splash) obj;
                // A loaded splash ad is shown instead, and none of the navigation below runs.
                FullScreenAd interstitialAd = splash.splashAd;
                if (interstitialAd != null) {
                    interstitialAd.show(splash);
                    return;
                }
                // If the first permission flag is unset and overlays cannot be drawn, Splash goes
                // to PermissionScreen1. Otherwise, if the second flag is unset and the package is
                // absent from enabled_notification_listeners, it goes to PermissionScreen2.
                // Otherwise it goes to LockSettingPreference. Every route finishes Splash after
                // setting the transition.
                if (splash.preferences.getBoolean("_first_Perm1", false) || Settings.canDrawOverlays(splash)) {
                    if (!splash.preferences.getBoolean("second_Perm2", false)) {
                        String string = Settings.Secure.getString(splash.getContentResolver(), "enabled_notification_listeners");
                        String packageName = splash.getPackageName();
                        // A null setting string counts as the listener not being enabled.
                        boolean listenerEnabled = string != null ? string.contains(packageName) : false;
                        if (!listenerEnabled) {
                            splash.startActivity(new Intent(splash.getApplicationContext(), PermissionScreen2.class));
                            splash.overridePendingTransition(2130772015, 2130772016);
                            splash.finish();
                            return;
                        }
                    }
                    splash.startActivity(new Intent(splash.getApplicationContext(), LockSettingPreference.class));
                    splash.overridePendingTransition(2130772015, 2130772016);
                    splash.finish();
                    return;
                }
                splash.startActivity(new Intent(splash.getApplicationContext(), PermissionScreen1.class));
                splash.overridePendingTransition(2130772015, 2130772016);
                splash.finish();
                return;
            case 4:
                ((com.google.android.material.datepicker.k_2) obj).H();
                throw null;
            case 5:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) obj;
                EditText editText = clearTextDelegate.editText;
                // With no EditText nothing happens. A null Editable skips only the clear, and the
                // state is still refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshState();
                    return;
                }
                return;
            case 6:
                ((DropdownDelegate) obj).onIconClicked();
                return;
            default:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) obj;
                TextView textView = passwordToggleDelegate.textView;
                if (textView != null) {
                    // The cursor end is saved before the swap and put back only if it is
                    // non-negative, since getSelectionEnd gives -1 when the view has no selection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.textView;
                    // Masking is switched on unless the view already uses
                    // PasswordTransformationMethod, in which case masking is removed.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleDelegate.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.textView.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshState();
                    return;
                }
                return;
        }
    }
}
