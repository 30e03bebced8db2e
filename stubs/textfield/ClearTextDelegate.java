// Stand-in for the text field's clear-text end icon: the icon shows only while there is text.
package textfield;

import android.view.View;
import android.widget.EditText;

public final class ClearTextDelegate {
    public final EditText editText;
    public final View endIconView;

    public ClearTextDelegate(EditText editText, View endIconView) {
        this.editText = editText;
        this.endIconView = endIconView;
    }

    public final void refreshState() {
        this.endIconView.setVisibility(this.editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
