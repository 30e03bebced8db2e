// Stand-in for the appcompat edit text's content receiver: inserts received clips as text at the
// selection.
package widget;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import views.ContentPayload;

public class CompatEditText extends EditText {
    public CompatEditText(Context context) {
        super(context);
    }

    public ContentPayload onReceiveContent(ContentPayload payload) {
        ClipData clip = payload.clip;
        Editable text = getText();
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(getContext());
            int start = Math.max(0, getSelectionStart());
            int end = Math.max(start, getSelectionEnd());
            text.replace(start, end, item);
        }
        return null;
    }
}
