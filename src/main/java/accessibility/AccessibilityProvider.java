/*
 * Adapts the platform AccessibilityNodeProvider to a CompatDelegate. Node creation and focus
 * lookup ask the delegate for an AccessibilityNode and return the AccessibilityNodeInfo it wraps,
 * or null when the delegate returns no node. Action requests pass straight through to the
 * delegate.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import compat.CompatDelegate;

public class AccessibilityProvider extends AccessibilityNodeProvider {
    public final CompatDelegate helper;

    public AccessibilityProvider(CompatDelegate compatDelegate) {
        this.helper = compatDelegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        AccessibilityNode node = this.helper.createNodeInfo(i);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        this.helper.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        AccessibilityNode node = this.helper.findFocusedNode(i);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        // The delegate's boolean tells the framework whether the action on virtual view i was
        // handled.
        return this.helper.performNodeAction(i, i2, bundle);
    }
}
