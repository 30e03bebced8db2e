// Stand-in for the material text input layout: p is the frame that holds the edit text.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class TextInputLayout extends LinearLayout {
    public final FrameLayout p;

    public TextInputLayout(Context context) {
        super(context);
        this.p = new FrameLayout(context);
        addView(this.p);
    }
}
