// Stand-in for the compat base of the accessibility helpers; isEditable tells a typed field from a
// read-only one.
package support;

import android.widget.EditText;

public abstract class CompatBase {
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != 0;
    }
}
