/*
 * Toggles the check box in a clicked table row.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;

public final class CheckToggleListener implements android.view.View.OnClickListener {
    public CheckToggleListener() {
    }
    
	@Override
    public final void onClick(final View view) {
        // The clicked view must be a TableRow whose child at index 2 is a CheckBox.
        final CheckBox checkBox = (CheckBox)((TableRow)view).getChildAt(2);
        checkBox.setChecked(!checkBox.isChecked());
    }
}
