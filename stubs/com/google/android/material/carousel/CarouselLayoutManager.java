// Stand-in for the material carousel's layout manager: l0() refreshes the keylines by laying out
// its recycler view again.
package com.google.android.material.carousel;

import android.view.View;

public final class CarouselLayoutManager {
    public final View recyclerView;

    public CarouselLayoutManager(View recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void l0() {
        this.recyclerView.requestLayout();
    }
}
