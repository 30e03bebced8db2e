// Stand-in for the compat delegate behind an explore-by-touch helper (its virtual nodes and their
// accessibility focus) and an input-content wrapper (impl).
package compat;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.AccessibilityNode;

/**
 * Unlike the explore-by-touch helper, focus actions only record the focused id, sending no
 * accessibility events, and other actions return false.
 */
public class CompatDelegate {
    public Object impl;
    public final SparseArray<AccessibilityNode> nodes = new SparseArray<>();
    public int focusedId = Integer.MIN_VALUE;

    public CompatDelegate(Object impl) {
        this.impl = impl;
    }

    public AccessibilityNode createNodeInfo(int virtualViewId) {
        return this.nodes.get(virtualViewId);
    }

    public AccessibilityNode findFocusedNode(int focusType) {
        return this.nodes.get(this.focusedId);
    }

    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        if (this.nodes.get(virtualViewId) == null) {
            return false;
        }
        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
            this.focusedId = virtualViewId;
            return true;
        }
        if (action == AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS && this.focusedId == virtualViewId) {
            this.focusedId = Integer.MIN_VALUE;
            return true;
        }
        return false;
    }
}
