/*
 * Four-digit PIN pad serving two flows, chosen by Constant.lockScreenMode. Key listeners raise
 * enteredCount and call onDigitPressed, which fills or clears the matching digit field. On the
 * fourth digit it either checks the entry against the stored preference and starts the hosting
 * lock-screen activity's unlock sequence, or, when a PIN is being set, collects it twice and saves
 * it. Delayed resets post clearTask on handler. Outside lock-screen mode, initViews also starts a
 * full-screen ad load whose result lands in the ad field.
 */
package app.pinui;

import app.ads.AdLoadCallback;
import app.ads.LockScreenRunnable;
import app.ads.SoundCompletionListener;

import admob.LoadRequest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramenia.skull.pin.lockscreen.Constant;
import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;
import com.dramenia.skull.pin.lockscreen.R;

import base.BaseActivity;

import bridge.ActivityBridge;

public final class PinPadView extends RelativeLayout {
    public BaseActivity activity;
    public EditText digit1;
    public EditText digit2;
    public EditText digit3;
    public EditText digit4;
    /**
     * Set or cleared by AdLoadCallback; stays null until a load succeeds and is shown only after a
     * PIN is saved.
     */
    public fullscreen.FullScreenAd ad;
    /**
     * Recreated for each delayed reset and kept so that a successful save can cancel the last
     * pending clearTask.
     */
    public Handler handler;
    public ActivityBridge host;
    /**
     * When non-null, clearDigits copies it into title; it becomes the next prompt when the first
     * entry is taken or when the confirmation differs.
     */
    public String message;
    public Runnable clearTask;
    /**
     * Raised by KeyClickListener before each press, so it names the slot being filled; clearDigits
     * sets it back to 0.
     */
    public int enteredCount;       //entered pin code count
    public String firstPin;

    public int step; //0 = 1st step; 1=2nd step
    public TextView title;    //enter passcode title

    /**
     * Empties all four fields, restores their unfilled background and zeroes the count; when
     * message is null the title text is left as it is.
     */
    public final void clearDigits(){
        if (message != null) {
            this.title.setText(message);
        }
        digit1.setText("");
        digit1.setBackgroundResource(R.drawable.code);
        digit2.setText("");
        digit2.setBackgroundResource(R.drawable.code);
        digit3.setText("");
        digit3.setBackgroundResource(R.drawable.code);
        digit4.setText("");
        digit4.setBackgroundResource(R.drawable.code);
        enteredCount = 0;
    }

    public final void onDigitPressed(int digit) {
        int pass = 0;
        String newPass = null;
        // -2 empties the fields and zeroes the count but keeps their backgrounds; it then falls
        // into the entry switch below, which matches no case at count 0.
        if(digit == -2){
            digit1.setText("");
            digit2.setText("");
            digit3.setText("");
            digit4.setText("");
            enteredCount = 0;

        }
        // Backspace first undoes the listener's increment, then clears the last filled field and
        // lowers the count once more. With two digits shown, the count goes from 2 to 3 in the
        // listener and back to 2 here, field two is cleared, and the count ends at 1. With nothing
        // entered it returns to 0 and no field changes.
        if (digit == -1) {
            enteredCount--;
            switch (this.enteredCount) {
                case 1:
                    this.digit1.setText("");
                    this.digit1.setBackgroundResource(R.drawable.code);
                    this.enteredCount--;

                    break;
                case 2:
                    this.digit2.setText("");
                    this.digit2.setBackgroundResource(R.drawable.code);

                    this.enteredCount--;
                    break;
                case 3:
                    this.digit3.setText("");
                    this.digit3.setBackgroundResource(R.drawable.code);
                    this.enteredCount--;

                    break;
                case 4:
                    this.digit4.setText("");
                    this.digit4.setBackgroundResource(R.drawable.code);
                    this.enteredCount--;

                    break;
            }

        }else {
            // Any other digit fills the field at the current count; counts above 4 match no case,
            // so further presses change no field.
            switch (this.enteredCount) {
                case 1:
                    this.digit1.setText("" + digit);
                    this.digit1.setBackgroundResource(R.drawable.code2);

                    break;
                case 2:
                    this.digit2.setText("" + digit);
                    this.digit2.setBackgroundResource(R.drawable.code2);
                    break;
                case 3:
                    this.digit3.setText("" + digit);
                    this.digit3.setBackgroundResource(R.drawable.code2);
                    break;
                case 4:
                    this.digit4.setText("" + digit);
                    this.digit4.setBackgroundResource(R.drawable.code2);
                    // The PIN is read back from the four fields as their texts joined in order, so
                    // presses of 3, 0, 7, 1 give "3071".
                    newPass = digit1.getText().toString() + digit2.getText().toString() + digit3.getText().toString() + digit4.getText().toString();

                    if (Constant.lockScreenMode) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
                        // The entry is compared with the saved _PinCode, or with a built-in
                        // default when no PIN has been saved.
                        if (newPass.equals(defaultSharedPreferences.getString("_PinCode", "1234"))) {
                            ActivityBridge pinHost = this.host;
                            // host must be set and its activity must be a PinLockScreenActivity,
                            // or this cast fails; the lock-screen adapter supplies both.
                            PinLockScreenActivity pinLockScreenActivity = (PinLockScreenActivity) pinHost.activity;
                            RelativeLayout dlgLayout = pinLockScreenActivity.rootLayout.findViewById(R.id.mainWrong);
                            dlgLayout.setVisibility(View.GONE);
                            pinLockScreenActivity.animation1.start();
                            // A sound already playing is paused instead of restarted.
                            if(pinLockScreenActivity.mediaPlayer != null) {
                                if (pinLockScreenActivity.mediaPlayer.isPlaying()) {

                                    pinLockScreenActivity.mediaPlayer.pause();

                                } else {
                                    pinLockScreenActivity.mediaPlayer.start();
                                }
                            }
                            // With a player, the unlock continues from its completion listener;
                            // without one, LockScreenRunnable runs after 300 ms. pass is 0 on both
                            // paths.
                            if (pinLockScreenActivity.mediaPlayer != null) {
                                pinLockScreenActivity.mediaPlayer.setOnCompletionListener(new SoundCompletionListener(pinHost, pass));
                            }
                            else {
                                new Handler().postDelayed(new LockScreenRunnable(pinLockScreenActivity, pass, pinLockScreenActivity.animation1), 300L);
                            }
                            return;
                        }
                        // A wrong PIN clears the fields at once, with no delay and no change to
                        // step.
                        clearDigits();
                        return;
                    }
                    // In set-PIN mode, step 0 keeps the entry, switches the prompt to asking
                    // again, posts the reset after 350 ms and moves to step 1.
                    if (this.step == 0) {
                        this.firstPin = newPass;
                        this.message = "Enter Passcode Again";
                        this.handler = new Handler();
                        this.handler.postDelayed(this.clearTask, 350L);
                        this.step++;
                    } else if (this.step == 1) {
                        // When both entries match, the PIN is saved with apply, which writes
                        // asynchronously, and the caller gets RESULT_OK. The pending reset is
                        // cancelled before the activity finishes, and a loaded ad is then shown
                        // against that finishing activity.
                        if (this.firstPin.equals(newPass)) {
                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
                            edit.putString("_PinCode", newPass);
                            edit.apply();
                            this.activity.setResult(Activity.RESULT_OK);
                            if (this.handler != null) {
                                this.handler.removeCallbacks(this.clearTask);
                            }

                            this.activity.finish();
                            if (this.ad != null) {
                                this.ad.show(this.activity);
                            }
                            return;
                        }
                        // On a mismatch, step goes back to 0, so both entries must be made again.
                        this.message = "Wrong passcode try again";
                        this.handler = new Handler();
                        this.handler.postDelayed(this.clearTask, 350L);
                        this.step = 0;
                    }
                    break;
            }
        }
    }

    public final void initViews() {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(), R.layout.forprue2, null);
        addView(relativeLayout);
        this.title = findViewById(R.id.goaway2);
        this.digit1 = findViewById(R.id.bdigit1);
        this.digit2 = findViewById(R.id.bdigit2);
        this.digit3 = findViewById(R.id.bdigit3);
        this.digit4 = findViewById(R.id.bdigit4);
        TextView button0 = findViewById(R.id.attd0);
        TextView button1 = findViewById(R.id.attd1);
        TextView button2 = findViewById(R.id.attd2);
        TextView button3 = findViewById(R.id.attd3);
        TextView button4 = findViewById(R.id.attd4);
        TextView button5 = findViewById(R.id.attd5);
        TextView button6 = findViewById(R.id.attd6);
        TextView button7 = findViewById(R.id.attd7);
        TextView button8 = findViewById(R.id.attd8);
        TextView button9 = findViewById(R.id.attd9);
        TextView buttonClear = findViewById(R.id.button_clear);
        TextView textLogin = findViewById(R.id.goaway2);

        Typeface type = Typeface.createFromAsset(this.activity.getAssets(), "HelveticaNeue-Thin.otf");
        button0.setTextSize(35);//
        button0.setTypeface(type);//

        button1.setTypeface(type);//
        button1.setTextSize(35);//

        button2.setTypeface(type);//
        button2.setTextSize(35);//

        button3.setTypeface(type);//
        button3.setTextSize(35);//

        button4.setTypeface(type);//
        button4.setTextSize(35);//

        button5.setTypeface(type);//
        button5.setTextSize(35);//

        button6.setTypeface(type);//
        button6.setTextSize(35);//

        button7.setTypeface(type);//
        button7.setTextSize(35);//

        button8.setTypeface(type);//
        button8.setTextSize(35);//

        button9.setTypeface(type);//
        button9.setTextSize(35);//

        buttonClear.setTypeface(type);//
        buttonClear.setTextSize(20);//

        // Each button is wired one digit ahead of its id number: attd0 presses 1, attd1 presses 2,
        // and so on up to attd8 pressing 9, while attd9 presses 0 and button_clear is backspace.
        button0.setOnClickListener(new KeyClickListener(this, 2));
        button1.setOnClickListener(new KeyClickListener(this, 4));
        button2.setOnClickListener(new KeyClickListener(this, 5));
        button3.setOnClickListener(new KeyClickListener(this, 6));
        button4.setOnClickListener(new KeyClickListener(this, 7));
        button5.setOnClickListener(new KeyClickListener(this, 8));
        button6.setOnClickListener(new KeyClickListener(this, 9));
        button7.setOnClickListener(new KeyClickListener(this, 10));
        button8.setOnClickListener(new KeyClickListener(this, 0));
        button9.setOnClickListener(new KeyClickListener(this, 1));
        buttonClear.setOnClickListener(new KeyClickListener(this, 3));

        textLogin.setTypeface(type);
        textLogin.setTextSize(20);

        // The ad is loaded only when setting a PIN; AdLoadCallback with kind 1 stores it in ad so
        // it can be shown after a successful save.
        if (!Constant.lockScreenMode) {
            support.RequestBuilder build = new support.RequestBuilder();
            Context context = this.activity;
            fullscreen.FullScreenAd.load(context, "ca-app-pub-0000000000000000/0000000000", new LoadRequest(build), new AdLoadCallback(this, 1));
        }
    }

    public PinPadView(Context context) {
        super(context);
    }
}
