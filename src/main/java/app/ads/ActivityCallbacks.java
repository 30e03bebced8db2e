/*
 * Callback object whose owner is cast to a different type by each entry point: Splash for consent
 * results, CompatEditText for content committed from an input method, and LockSettingPreference
 * for the PIN screen's activity result. Only the method matching the owner's actual type can run;
 * the others throw ClassCastException at their cast. The consent path reads the stored
 * privacy-options status. The content path builds a ContentPayload and offers it to the edit text.
 * The result path turns the PIN lock on and starts LockScreenService.
 */
package app.ads;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;
import com.dramenia.skull.pin.lockscreen.R;
import com.dramenia.skull.pin.lockscreen.Splash;
import com.dramenia.skull.pin.lockscreen.service.LockScreenService;

import common.Builder;

import compat.CompatDelegate;

import consent.ConsentError;

import inputcontent.ContentInfoImpl;

import helpers.MobileAdsInitializer;

import util.LockHelper;

import views.ContentBuilder;
import views.ContentPayload;
import views.LegacyContentBuilder;
import views.ViewSupport;

import widget.CompatEditText;

public final class ActivityCallbacks implements ActivityResultCallback {
    public final Object owner;

    public ActivityCallbacks(Object obj) {
        this.owner = obj;
    }

    /**
     * Logs any non-null error and starts mobile ads if ad requests are now allowed. It then maps
     * the stored privacy_options_requirement_status to 1 (UNKNOWN, or info not yet updated), 2
     * (NOT_REQUIRED) or 3 (REQUIRED).
     */
    public void onPrivacyStatusChanged(ConsentError consentError) {
        Splash splash = (Splash) this.owner;
        if (consentError != null) {
            Log.w("Oscillator", consentError.code + ": " + consentError.message);
        }
        if (((MobileAdsInitializer) splash.adsManager.initializer).canRequestAds()) {
            splash.initMobileAds();
        }
        MobileAdsInitializer consentInfo = (MobileAdsInitializer) splash.adsManager.initializer;
        boolean infoUpdated = false;
        byte status = 1;
        // Until the initializer reports updated info, the status stays 1 and the menu is left
        // alone, even if REQUIRED is stored.
        synchronized (consentInfo.lock) {
            infoUpdated = consentInfo.infoUpdated;
        }
        if (infoUpdated) {
            // A missing key defaults to UNKNOWN, which also keeps status 1.
            String string = consentInfo.store.prefs.getString("privacy_options_requirement_status", "UNKNOWN");
            if (string == null) {
                throw new NullPointerException("Name is null");
            }
            if (!string.equals("UNKNOWN")) {
                if (string.equals("NOT_REQUIRED")) {
                    status = 2;
                } else {
                    if (!string.equals("REQUIRED")) {
                        // Any stored name other than the three known ones throws here; for
                        // example, a stored "MAYBE" throws IllegalArgumentException.
                        throw new IllegalArgumentException("No enum constant com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.".concat(string));
                    }
                    status = 3;
                }
            }
        }
        // Only REQUIRED invalidates the options menu, which makes the activity build the menu
        // again.
        if (status == 3) {
            splash.invalidateOptionsMenu();
        }
    }

    /**
     * Returns true only when performReceiveContent returns null. A failed permission request, or
     * any payload returned unconsumed, gives false.
     */
    public boolean commitContent(CompatDelegate compatDelegate, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean committed = false;
        // Flag bit 1 asks for read permission on API 25+, and a failure returns false before
        // anything is delivered. On success, the unwrapped platform info goes into a copy of the
        // extras, so the caller's Bundle is not modified.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) compatDelegate.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return committed;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoImpl) compatDelegate.impl).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip holds one item, the content URI, labelled with the input method's description.
        ClipData clipData = new ClipData(((ContentInfoImpl) compatDelegate.impl).getDescription(), new ClipData.Item(((ContentInfoImpl) compatDelegate.impl).getContentUri()));
        ContentBuilder builder;
        // API 31+ uses Builder, while older versions fill LegacyContentBuilder fields directly.
        // Both get source 2 and the same link URI and extras.
        if (sdkInt >= 31) {
            builder = new Builder(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(((ContentInfoImpl) compatDelegate.impl).getLinkUri());
        builder.setExtras(bundle);
        ContentPayload payload = builder.build();
        if (ViewSupport.performReceiveContent((CompatEditText) this.owner, payload) == null) {
            committed = true;
        }
        return committed;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        LockSettingPreference lockSettingPreference = (LockSettingPreference) this.owner;
        // Any result other than RESULT_OK reports that no PIN was chosen.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // If the PIN lock was already on, a successful result only shows a "changed" toast;
            // preferences and the service are left untouched.
            if (PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).getBoolean("PinCodeLockScreen", false)) {
                Toast.makeText(lockSettingPreference.getApplicationContext(), "You Pin Code Changed Now..", Toast.LENGTH_LONG).show();
                return;
            }
            // First PIN setup enables the PIN lock and turns the simple lock off if it was on,
            // updating its icon. It then sets the overall lock flag and starts LockScreenService.
            LockHelper.setPinLockEnabled(lockSettingPreference, Boolean.TRUE);
            lockSettingPreference.pinIcon.setImageResource(R.drawable.ic_on);
            if (LockHelper.useSimpleLock(lockSettingPreference)) {
                LockHelper.setSimpleLockEnabled(lockSettingPreference, Boolean.FALSE);
                lockSettingPreference.overlayIcon.setImageResource(R.drawable.ic_off);
            }
            LockHelper.setLockEnabled(lockSettingPreference, Boolean.TRUE);
            Intent intent = new Intent(lockSettingPreference, LockScreenService.class);
            // From API 26 the service starts through LockHelper.startForegroundService; earlier
            // versions use plain startService.
            if (Build.VERSION.SDK_INT >= 26) {
                LockHelper.startForegroundService(lockSettingPreference, intent);
            } else {
                lockSettingPreference.startService(intent);
            }
            return;
        }
        Toast.makeText(lockSettingPreference.getApplicationContext(), "No Pin Selected.", Toast.LENGTH_LONG).show();
    }
}
