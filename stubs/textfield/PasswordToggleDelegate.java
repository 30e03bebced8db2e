// Stand-in for the text field's password toggle end icon: checked while the password shows.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate {
    public final EditText textView;
    public final View endIconView;

    public PasswordToggleDelegate(EditText textView, View endIconView) {
        this.textView = textView;
        this.endIconView = endIconView;
    }

    public final void refreshState() {
        this.endIconView.setActivated(!(this.textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
