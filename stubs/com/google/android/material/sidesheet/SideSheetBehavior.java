// Stand-in for the material side sheet behavior: its sheet view, drag helper i and state h
// (2 = settling).
package com.google.android.material.sidesheet;

import android.view.View;

import drag.DragHelper;

public final class SideSheetBehavior {
    public final View sheet;
    public DragHelper i;
    public int h;

    public SideSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    /** Sets the sheet's state. */
    public final void r(int state) {
        this.h = state;
    }
}
