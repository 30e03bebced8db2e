/*
 * Turns a tap on a pad key into a digit press on the shared PinPadView. Each listener first raises
 * the pad's entered count and then calls onDigitPressed with the digit its kind maps to. Kind 0
 * presses 9, kind 1 presses 0, kind 2 presses 1, kind 3 is backspace, kinds 4 through 9 press 2
 * through 7, and any other kind, such as 10, presses 8.
 */
package app.pinui;

import android.view.View;

// Each kind presses one key of the pad; kind 3 is backspace (-1).
public final class KeyClickListener implements View.OnClickListener {
    public final int kind;
    public final PinPadView pinPad;

    public KeyClickListener(PinPadView pinPadView, int kind) {
        this.kind = kind;
        this.pinPad = pinPadView;
    }

    @Override
    public final void onClick(View view) {
        // The count is raised before the call so that onDigitPressed sees the one-based slot being
        // filled: with two digits shown, the count becomes 3 and the digit lands in the third
        // field. Backspace goes through the same increment, and onDigitPressed undoes it before
        // clearing a field.
        switch (kind) {
            case 0:
                PinPadView pinPadView = pinPad;
                pinPadView.enteredCount++;
                pinPadView.onDigitPressed(9);
                return;
            case 1:
                PinPadView pinPadView1 = pinPad;
                pinPadView1.enteredCount++;
                pinPadView1.onDigitPressed(0);
                return;
            case 2:
                PinPadView pinPadView2 = pinPad;
                pinPadView2.enteredCount++;
                pinPadView2.onDigitPressed(1);
                return;
            case 3:
                PinPadView pinPadView3 = pinPad;
                pinPadView3.enteredCount++;
                pinPadView3.onDigitPressed(-1);
                return;
            case 4:
                PinPadView pinPadView4 = pinPad;
                pinPadView4.enteredCount++;
                pinPadView4.onDigitPressed(2);
                return;
            case 5:
                PinPadView pinPadView5 = pinPad;
                pinPadView5.enteredCount++;
                pinPadView5.onDigitPressed(3);
                return;
            case 6:
                PinPadView pinPadView6 = pinPad;
                pinPadView6.enteredCount++;
                pinPadView6.onDigitPressed(4);
                return;
            case 7:
                PinPadView pinPadView7 = pinPad;
                pinPadView7.enteredCount++;
                pinPadView7.onDigitPressed(5);
                return;
            case 8:
                PinPadView pinPadView8 = pinPad;
                pinPadView8.enteredCount++;
                pinPadView8.onDigitPressed(6);
                return;
            case 9:
                PinPadView pinPadView9 = pinPad;
                pinPadView9.enteredCount++;
                pinPadView9.onDigitPressed(7);
                return;
            default:
                PinPadView pinPadView10 = pinPad;
                pinPadView10.enteredCount++;
                pinPadView10.onDigitPressed(8);
                return;
        }
    }
}
