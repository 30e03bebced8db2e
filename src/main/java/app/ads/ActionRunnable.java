/*
 * Runs one of sixteen small deferred actions on a target object, picked by the kind given at
 * construction. Each case casts the target to the type it expects, so whoever builds the runnable
 * must pair kind and target correctly. The actions move between the permission and settings
 * screens, reset lock-service flags, show the soft keyboard, finish an emoji font load and report
 * it to a callback, send process-wide pause and stop events, continue a side sheet settle, and
 * refresh text-field dropdown and icon state. Any other kind recreates the target activity.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.emoji2.text.q_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.pinui.PinPadView;
import app.proxy.MetadataReader;

import base.BaseActivity;
import callbacks.LoadCallback;
import compat.ContextServices;
import drag.DragHelper;
import textfield.DropdownDelegate;
import endicon.IconDelegate;
import fonts.FontResult;
import util.LockHelper;
import recreate.ActivityRecreation;
import recreate.RecreationCallbacks;
import sheets.SettlingTracker;
import support.TypefaceFactory;
import tasks.PairRunnable;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;
import com.dramenia.skull.pin.lockscreen.PermissionScreen1;
import com.dramenia.skull.pin.lockscreen.PermissionScreen2;
import com.dramenia.skull.pin.lockscreen.R;
import com.dramenia.skull.pin.lockscreen.service.LockNotificationListening;
import com.google.android.gms.internal.ads.pd;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 15 pick a specific action, and every other value
     * falls to the activity-recreate default.
     */
    public final int kind;

    /**
     * Each case casts this to its own type, so a kind paired with the wrong target throws
     * ClassCastException when run() executes.
     */
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = target;
        switch (kind) {
            // Opens the second permission screen from the first with a slide animation, then
            // finishes the first so Back does not return to it. The transition override follows
            // startActivity so that it applies to this change.
            case 0: {
                PermissionScreen1 first = (PermissionScreen1) obj;
                Intent intent = new Intent(first, PermissionScreen2.class);
                first.startActivity(intent);
                first.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                first.finish();
                return;
            }
            // Same pattern as case 0, moving from the second permission screen to the settings
            // screen and finishing the permission screen.
            case 1: {
                PermissionScreen2 perm = (PermissionScreen2) obj;
                Intent i = new Intent(perm, LockSettingPreference.class);
                perm.startActivity(i);
                perm.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                perm.finish();
                return;
            }
            case 2: {
                ((PinPadView) obj).clearDigits();
                return;
            }
            case 3: {
                // Clears three flags. callActive is static, so clearing it affects every instance,
                // while the other two belong to this service object only.
                LockNotificationListening serv = (LockNotificationListening) obj;
                serv.mainAppActive = false;
                LockNotificationListening.callActive = false;
                serv.lockBypassed = false;
                return;
            }
            case 4: {
                ((CarouselLayoutManager) obj).l0();
                return;
            }
            case 5: {
                View view = (View) obj;
                // SHOW_IMPLICIT marks the request as not coming from an explicit user action, so
                // the input method may choose not to show the keyboard.
                ContextServices.getService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 6: {
                BaseActivity activity = (BaseActivity) obj;
                activity.invalidateOptionsMenu();
                return;
            }
            case 7: {
                androidx.activity.j_2 component = (androidx.activity.j_2) obj;
                // Runs the stored runnable at most once: the field is cleared after it runs, so a
                // second run of this action finds null and does nothing. If the runnable throws,
                // the field stays set.
                Runnable runnable = component.n;
                if (runnable != null) {
                    runnable.run();
                    component.n = null;
                    return;
                }
                return;
            }
            case 8: {
                androidx.activity.l_2.a((androidx.activity.l_2) obj);
                return;
            }
            // Completes a font load. It stops early if no callback is registered, then fetches the
            // font, builds a typeface and reads metadata from the mapped file. The outcome goes to
            // the callback's onLoaded or onFailed, under the loader's lock.
            case 9: {
                final q_2 fontLoader = (q_2) obj;
                // The callback field is read under the same p lock used when reporting below, so
                // the early check and the later reports see a consistent field.
                synchronized (fontLoader.p) {
                    LoadCallback metadataRepoLoader = fontLoader.t;
                    if (metadataRepoLoader == null) {
                        return;
                    }
                }
                try {
                    final FontResult fontInfo = fontLoader.b();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoader.p) {
                        }
                    }
                    // Only result code 0 goes on to build the typeface. Any other code, 2
                    // included, becomes the exception on the else branch and reaches onFailed
                    // through the catch.
                    if (resultCode == 0) {
                        pd finalRepo;
                        try {
                            // The trace sections nest: the outer one covers typeface building and
                            // the inner one covers metadata creation. Each endSection sits in a
                            // finally, so both sections close even when a step throws.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");

                            FontResult[] fontArray = new FontResult[1];
                            fontArray[0] = fontInfo;

                            Typeface newTypeface = TypefaceFactory.impl.createFromFontInfo(fontLoader.m, fontArray, 0);

                            Uri fontUri = fontInfo.uri;

                            MappedByteBuffer byteBuffer = LockHelper.mapFont(fontLoader.m, fontUri);

                            // A null buffer or typeface is turned into an exception, so the
                            // failure path reports it instead of building a repository from
                            // missing parts.
                            if (byteBuffer == null || newTypeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");

                                finalRepo = new pd(newTypeface, MetadataReader.readMetadata(byteBuffer));

                            } finally {
                                Trace.endSection();
                            }
                        } finally {
                            Trace.endSection();
                        }

                        synchronized (fontLoader.p) {
                            LoadCallback metadataRepoLoader2 = fontLoader.t;
                            if (metadataRepoLoader2 != null) {
                                metadataRepoLoader2.onLoaded(finalRepo);
                            }
                        }
                        // a() is called after the callback on the success path here and on the
                        // failure path below.
                        fontLoader.a();
                    } else {
                        throw new RuntimeException("fetchFonts result is not OK. ("
                                + resultCode + ")");
                    }
                } catch (Throwable t) {
                    synchronized (fontLoader.p) {
                        LoadCallback metadataRepoLoader2 = fontLoader.t;
                        if (metadataRepoLoader2 != null) {
                            metadataRepoLoader2.onFailed(t);
                        }
                    }
                    // Any Throwable ends here, whether it came from fetching, from building the
                    // typeface or from onLoaded itself, and it is passed to onFailed when a
                    // callback is still set.
                    fontLoader.a();
                }
                return;
            }
            case 10: {
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) obj;
                // ON_PAUSE is sent only while no activity is resumed. ON_STOP is sent only while
                // none is started and the pause was sent, so stop never goes out before pause.
                if (processOwner.resumedCounter == 0) {
                    // pauseSent is set before the event is dispatched, so the stop check just
                    // below sees it in the same run.
                    processOwner.pauseSent = true;
                    processOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    processOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.stopSent = true;
                }
                return;
            }
            case 11: {
                com.google.android.material.timepicker.e_2 picker = (com.google.android.material.timepicker.e_2) obj;
                picker.f();
                return;
            }
            case 12: {
                // posted is cleared first, so the tracker may post this action again for the next
                // frame.
                SettlingTracker tracker = (SettlingTracker) obj;
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                DragHelper viewDragHelper = sideSheetBehavior.i;
                // While the drag helper still reports settling work, settleTo is called again with
                // the same target state. Otherwise, if the sheet is still in the settling state,
                // the target state is applied directly.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    // state 2 is the settling state
                    sideSheetBehavior.r(tracker.targetState);
                }
                return;
            }
            case 13: {
                IconDelegate iconDelegate = (IconDelegate) obj;
                iconDelegate.animateIcon(true);
                return;
            }
            case 14: {
                DropdownDelegate completeDropDown = (DropdownDelegate) obj;
                // Copies the popup's real visibility into both the icon's checked state and
                // dropdownShown, so the two always agree with what is on screen.
                boolean isPopVisible = completeDropDown.autoCompleteTextView.isPopupShowing();
                completeDropDown.setIconChecked(isPopVisible);
                completeDropDown.dropdownShown = isPopVisible;
                return;
            }
            case 15: {
                TextInputLayout textlayout = (TextInputLayout) obj;
                textlayout.p.requestLayout();
                return;
            }
            // Default branch: recreates the activity unless it is already finishing. API 28 and
            // above call recreate() directly. Older versions try a relaunch through the reflected
            // handles in ActivityRecreation, and fall back to recreate() when a handle or field is
            // missing or any step throws.
            default: {
                Activity activity3 = (Activity) obj;
                if (!activity3.isFinishing()) {
                    int api = Build.VERSION.SDK_INT;
                    if (api >= 28) {
                        activity3.recreate();
                        return;
                    }
                    // On API 26 and 27 the reflected relaunch method is called instead of
                    // recreate(). That path therefore also needs relaunchMethod to be non-null,
                    // while other older versions need only one of the two stop methods.
                    boolean postOnResume = api == 26 || api == 27;
                    Method relaunchMethod = ActivityRecreation.relaunchMethod;
                    // Example: on API 26 with relaunchMethod null, the first clause is false, so
                    // the code skips straight to the plain recreate() at the end.
                    if ((!postOnResume || relaunchMethod != null)
                            && (ActivityRecreation.altStopMethod != null || ActivityRecreation.stopMethod != null)) {
                        try {
                            Object mToken = ActivityRecreation.tokenField.get(activity3);
                            if (mToken != null) {
                                Object mActivityThread = ActivityRecreation.activityThreadField.get(activity3);
                                if (mActivityThread != null) {
                                    Application app = activity3.getApplication();
                                    RecreationCallbacks cb =
                                            new RecreationCallbacks(activity3);
                                    // The callbacks are registered before the relaunch so they can
                                    // see the recreated activity's lifecycle. The token is handed
                                    // to them by an action posted on the main handler.
                                    app.registerActivityLifecycleCallbacks(cb);
                                    Handler handler = ActivityRecreation.mainHandler;
                                    handler.post(new PairRunnable(cb, 26, mToken));
                                    try {
                                        if (postOnResume) {
                                            relaunchMethod.invoke(mActivityThread, mToken, null, null, 0,
                                                    Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity3.recreate();
                                        }
                                    } finally {
                                        // Posted in a finally, so the follow-up action carrying
                                        // the application and the callbacks is queued even when
                                        // the relaunch throws.
                                        handler.post(new PairRunnable(app, 27, cb));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable t) {
                            // falls back to a plain recreate below
                        }
                    }
                    // Reached when the reflected handles are missing, the token or activity thread
                    // is null, or any reflective step threw.
                    activity3.recreate();
                    return;
                }
                return;
            }
        }
    }
}
