// Stand-in for the text field's dropdown end icon: toggles the popup and keeps the icon's checked
// state with it.
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownDelegate {
    public final AutoCompleteTextView autoCompleteTextView;
    public final View endIconView;
    public boolean dropdownShown;

    public DropdownDelegate(AutoCompleteTextView autoCompleteTextView, View endIconView) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.endIconView = endIconView;
    }

    public final void setIconChecked(boolean checked) {
        this.endIconView.setActivated(checked);
    }

    public final void onIconClicked() {
        if (this.dropdownShown) {
            this.autoCompleteTextView.dismissDropDown();
        } else {
            this.autoCompleteTextView.showDropDown();
        }
        this.dropdownShown = !this.dropdownShown;
        setIconChecked(this.dropdownShown);
    }
}
