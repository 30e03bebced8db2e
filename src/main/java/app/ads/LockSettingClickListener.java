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

/**
 * One click listener for the settings screen; action selects which control was pressed.
 */
public final class LockSettingClickListener implements View.OnClickListener {
    public final LockSettingPreference activity;
    public final int action;

    public LockSettingClickListener(LockSettingPreference lockSettingPreference, int i) {
        this.action = i;
        this.activity = lockSettingPreference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LockSettingPreference lockSettingPreference = this.activity;
        int i = this.action;
        switch (i) {
            case 0:
                // Simple lock toggle: turning it off also stops the lock service, and turning it
                // on disables PIN lock so only one lock type is on.
                if (LockHelper.useSimpleLock(lockSettingPreference)) {
                    Boolean bool = Boolean.FALSE;
                    LockHelper.setSimpleLockEnabled(lockSettingPreference, bool);
                    lockSettingPreference.overlayIcon.setImageResource(R.drawable.ic_off);
                    LockHelper.setLockEnabled(lockSettingPreference, bool);
                    lockSettingPreference.stopService(new Intent(lockSettingPreference, LockScreenService.class));
                    return;
                }
                Boolean bool2 = Boolean.TRUE;
                LockHelper.setSimpleLockEnabled(lockSettingPreference, bool2);
                lockSettingPreference.overlayIcon.setImageResource(R.drawable.ic_on);
                LockHelper.setPinLockEnabled(lockSettingPreference, Boolean.FALSE);
                lockSettingPreference.pinIcon.setImageResource(R.drawable.ic_off);
                LockHelper.setLockEnabled(lockSettingPreference, bool2);
                Intent intent = new Intent(lockSettingPreference, LockScreenService.class);
                // API 26 and up starts the service through the foreground helper.
                if (Build.VERSION.SDK_INT >= 26) {
                    LockHelper.startForegroundService(lockSettingPreference, intent);
                    return;
                } else {
                    lockSettingPreference.startService(intent);
                    return;
                }
            case 1:
                // PIN toggle: if PIN lock is off, ask for a PIN first and enable it when the
                // result comes back. Otherwise turn PIN lock and the service off.
                if (!PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).getBoolean("PinCodeLockScreen", false)) {
                    lockSettingPreference.activityLauncher.launch(new Intent(lockSettingPreference, SetPinCodeActivity.class));
                    return;
                }
                Boolean bool3 = Boolean.FALSE;
                LockHelper.setPinLockEnabled(lockSettingPreference, bool3);
                lockSettingPreference.pinIcon.setImageResource(R.drawable.ic_off);
                LockHelper.setLockEnabled(lockSettingPreference, bool3);
                lockSettingPreference.stopService(new Intent(lockSettingPreference, LockScreenService.class));
                return;
            case 2:
                // The sound toggle flips the stored _Sound flag and its icon together.
                if (LockHelper.isSoundEnabled(lockSettingPreference)) {
                    SharedPreferences.Editor editorEdit = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                    editorEdit.putBoolean("_Sound", false);
                    editorEdit.apply();
                    lockSettingPreference.soundIcon.setImageResource(R.drawable.ic_off);
                    return;
                }
                SharedPreferences.Editor editorEdit2 = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                editorEdit2.putBoolean("_Sound", true);
                editorEdit2.apply();
                lockSettingPreference.soundIcon.setImageResource(R.drawable.ic_on);
                return;
            case 3:
                // Always opens PIN entry, even when PIN lock is already on, so the PIN can be
                // changed.
                lockSettingPreference.activityLauncher.launch(new Intent(lockSettingPreference, SetPinCodeActivity.class));
                return;
            case 4:
                // Opens the system screen for setting a new device password.
                lockSettingPreference.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                return;
            case 5:
                String packageName = lockSettingPreference.getApplicationContext().getPackageName();
                // The share text is the string resource followed by a store link built from this
                // package name.
                String str = lockSettingPreference.getResources().getString(R.string.share_text) + " \nPlay store link : " + Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", str);
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", lockSettingPreference.getResources().getString(R.string.share_text));
                try {
                    lockSettingPreference.startActivity(Intent.createChooser(intent2, "Share via"));
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(lockSettingPreference, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Any other action opens the privacy policy page. A missing browser is only
                // logged.
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse("http://policy.example/privacypolicy"));
                    lockSettingPreference.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
