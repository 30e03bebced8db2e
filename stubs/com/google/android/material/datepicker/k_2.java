// Stand-in for the material date picker's header toggle: H() switches between calendar and text
// input.
package com.google.android.material.datepicker;

public final class k_2 {
    public boolean textInputMode;

    public final void H() {
        this.textInputMode = !this.textInputMode;
    }
}
