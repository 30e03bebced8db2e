// Stand-in for the text field's clear-text end icon: shows the icon, faded in when animated.
package endicon;

import android.view.View;

public final class IconDelegate {
    public final View endIconView;

    public IconDelegate(View endIconView) {
        this.endIconView = endIconView;
    }

    public final void animateIcon(boolean show) {
        this.endIconView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        this.endIconView.animate().alpha(show ? 1f : 0f).setDuration(150);
    }
}
