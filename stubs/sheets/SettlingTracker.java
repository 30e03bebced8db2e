// Stand-in for the side sheet's state-settling tracker: posts one settle step at a time.
package sheets;

import app.ads.ActionRunnable;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettlingTracker {
    public final Object behavior;
    public int targetState;
    public boolean posted;

    public SettlingTracker(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public final void settleTo(int state) {
        this.targetState = state;
        if (!this.posted) {
            ((SideSheetBehavior) this.behavior).sheet.postOnAnimation(new ActionRunnable(this, 12));
            this.posted = true;
        }
    }
}
