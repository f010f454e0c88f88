package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.textfield.StartCompoundLayout;

/**
 * Stands in for material's TextInputLayout (material is not on Maven Central, and its real
 * editText is not public): a frame holding the edit text and, over its start, the strip with the
 * start icon and prefix built from the given attributes.
 */
public class TextInputLayout extends FrameLayout {
    public final EditText editText;
    public final StartCompoundLayout startLayout;

    public TextInputLayout(Context context, TypedArray attrs) {
        super(context);
        editText = new EditText(context);
        addView(editText);
        startLayout = new StartCompoundLayout(this, attrs);
        addView(startLayout);
        updateDummyDrawables();
    }

    /**
     * Keeps the text clear of the strip while it shows: a blank start drawable as wide as the
     * strip's offset. The strip calls this before it is held here; then there is nothing to do.
     */
    public void updateDummyDrawables() {
        if (startLayout == null) {
            return;
        }
        Drawable room = null;
        if (startLayout.getVisibility() == VISIBLE) {
            room = new ColorDrawable(0);
            room.setBounds(0, 0, startLayout.getOffsetWidth(), 1);
        }
        editText.setCompoundDrawablesRelative(room, null, null, null);
    }
}
