/*
 * Handles the buttons on LockSettingPreference, with the action code picking the branch. Codes 0
 * and 1 switch the simple lock and the PIN lock, update icons and LockHelper flags, and start or
 * stop LockScreenService. Code 2 flips the _Sound preference, 3 opens PIN setup, 4 opens the
 * system new-password screen and 5 shares the store listing. Any other code opens the privacy
 * policy page.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;
import com.dramenia.skull.pin.lockscreen.R;
import com.dramenia.skull.pin.lockscreen.SetPinCodeActivity;
import com.dramenia.skull.pin.lockscreen.service.LockScreenService;

import util.LockHelper;

public final class LockSettingClickListener implements View.OnClickListener {
    public final LockSettingPreference activity;
    public final int action;

    public LockSettingClickListener(LockSettingPreference lockSettingPreference, int action) {
        this.action = action;
        this.activity = lockSettingPreference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LockSettingPreference lockSettingPreference = this.activity;
        switch (this.action) {
            case 0:
                // If the simple lock is on, it is turned off, the lock flag cleared and the
                // service stopped. If it is off, it is turned on, the PIN lock is turned off, the
                // lock flag is set and the service started.
                if (LockHelper.useSimpleLock(lockSettingPreference)) {
                    LockHelper.setSimpleLockEnabled(lockSettingPreference, Boolean.FALSE);
                    lockSettingPreference.overlayIcon.setImageResource(R.drawable.ic_off);
                    LockHelper.setLockEnabled(lockSettingPreference, Boolean.FALSE);
                    lockSettingPreference.stopService(new Intent(lockSettingPreference, LockScreenService.class));
                    return;
                }
                LockHelper.setSimpleLockEnabled(lockSettingPreference, Boolean.TRUE);
                lockSettingPreference.overlayIcon.setImageResource(R.drawable.ic_on);
                LockHelper.setPinLockEnabled(lockSettingPreference, Boolean.FALSE);
                lockSettingPreference.pinIcon.setImageResource(R.drawable.ic_off);
                LockHelper.setLockEnabled(lockSettingPreference, Boolean.TRUE);
                Intent intent = new Intent(lockSettingPreference, LockScreenService.class);
                // The service starts as a foreground service from API 26 on, and through
                // startService before that.
                if (Build.VERSION.SDK_INT >= 26) {
                    LockHelper.startForegroundService(lockSettingPreference, intent);
                    return;
                } else {
                    lockSettingPreference.startService(intent);
                    return;
                }
            case 1:
                // With the PIN lock off, SetPinCodeActivity is launched through activityLauncher,
                // so its result returns to the activity. With it on, the PIN lock is switched off
                // and the service stopped without asking for the PIN.
                if (!PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).getBoolean("PinCodeLockScreen", false)) {
                    lockSettingPreference.activityLauncher.launch(new Intent(lockSettingPreference, SetPinCodeActivity.class));
                    return;
                }
                LockHelper.setPinLockEnabled(lockSettingPreference, Boolean.FALSE);
                lockSettingPreference.pinIcon.setImageResource(R.drawable.ic_off);
                LockHelper.setLockEnabled(lockSettingPreference, Boolean.FALSE);
                lockSettingPreference.stopService(new Intent(lockSettingPreference, LockScreenService.class));
                return;
            case 2:
                // Flips _Sound in the default preferences and sets the matching icon; apply()
                // writes the change asynchronously.
                if (LockHelper.isSoundEnabled(lockSettingPreference)) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                    editor.putBoolean("_Sound", false);
                    editor.apply();
                    lockSettingPreference.soundIcon.setImageResource(R.drawable.ic_off);
                    return;
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                editor.putBoolean("_Sound", true);
                editor.apply();
                lockSettingPreference.soundIcon.setImageResource(R.drawable.ic_on);
                return;
            case 3:
                // Opens PIN setup even when a PIN lock is already on.
                lockSettingPreference.activityLauncher.launch(new Intent(lockSettingPreference, SetPinCodeActivity.class));
                return;
            case 4:
                // Opens the platform screen for setting a new device password.
                lockSettingPreference.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                return;
            case 5:
                String packageName = lockSettingPreference.getApplicationContext().getPackageName();
                // The share text is the share_text string followed by this package's store
                // listing. The chooser is titled Share via, and if no app can take it a short
                // toast appears.
                String shareText = lockSettingPreference.getResources().getString(R.string.share_text) + " \nPlay store link : " + Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", lockSettingPreference.getResources().getString(R.string.share_text));
                try {
                    lockSettingPreference.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(lockSettingPreference, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Opens the privacy policy for viewing; if no app can handle it, the exception is
                // only printed.
                try {
                    Intent policyIntent = new Intent("android.intent.action.VIEW");
                    policyIntent.setData(Uri.parse("http://policy.example/privacypolicy"));
                    lockSettingPreference.startActivity(policyIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
