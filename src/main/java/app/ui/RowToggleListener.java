/*
 * Toggles the check box at child index 4 of the clicked row, which must be a ViewGroup.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public final class RowToggleListener implements android.view.View.OnClickListener {
    public RowToggleListener() {
    }
    
	@Override
    public final void onClick(final View view) {
        final CheckBox checkBox = (CheckBox)((ViewGroup)view).getChildAt(4);
        checkBox.setChecked(!checkBox.isChecked());
    }
}
