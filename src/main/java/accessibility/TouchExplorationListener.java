/*
 * Reacts to touch-exploration changes for a dropdown text field. The wrapped ActivityCallbacks'
 * owner is treated as a DropdownDelegate. When that delegate has an AutoCompleteTextView that is
 * not editable, the accessibility importance of its end icon is switched. Equality and hash code
 * come only from the wrapped callbacks, so two listeners wrapping equal callbacks compare equal.
 */
package accessibility;

import app.ads.ActivityCallbacks;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import support.CompatBase;

import textfield.DropdownDelegate;


public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ActivityCallbacks listener;

    public TouchExplorationListener(ActivityCallbacks activityCallbacks) {
        this.listener = activityCallbacks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.listener.equals(((TouchExplorationListener) obj).listener);
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The owner must be a DropdownDelegate; any other owner makes this cast throw
        // ClassCastException.
        DropdownDelegate delegate = (DropdownDelegate) this.listener.owner;
        AutoCompleteTextView autoCompleteTextView = delegate.autoCompleteTextView;
        // With no AutoCompleteTextView nothing changes.
        if (autoCompleteTextView != null) {
            // An editable field leaves the end icon's accessibility setting as it is.
            if (CompatBase.isEditable(autoCompleteTextView)) {
                return;
            }
            // The end icon is left out of accessibility while touch exploration is on and
            // included while it is off.
            int i = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
            if (!enabled) {
                i = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            }
            delegate.endIconView.setImportantForAccessibility(i);
        }
    }
}
