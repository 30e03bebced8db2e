// Stand-in for the view drag helper: moves the captured view along its scroller while settling.
package drag;

import android.view.View;
import android.widget.OverScroller;

public final class DragHelper {
    public final View capturedView;
    public final OverScroller scroller;

    public DragHelper(View capturedView, OverScroller scroller) {
        this.capturedView = capturedView;
        this.scroller = scroller;
    }

    /** True while the view still has distance to go. */
    public final boolean continueSettling() {
        if (!this.scroller.computeScrollOffset()) {
            return false;
        }
        this.capturedView.offsetLeftAndRight(this.scroller.getCurrX() - this.capturedView.getLeft());
        return !this.scroller.isFinished();
    }
}
