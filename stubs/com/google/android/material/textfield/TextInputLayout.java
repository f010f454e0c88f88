package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.textfield.StartCompoundLayout;

import D0.c_2;

/**
 * Stands in for material's TextInputLayout (material is not on Maven Central, and its real class
 * has neither `d` nor `q()`): a frame holding the edit text and, over its start, the strip with
 * the start icon and prefix built from the given attributes.
 */
public class TextInputLayout extends FrameLayout {
    /** The edit text. */
    public final EditText d;
    public final StartCompoundLayout startLayout;

    public TextInputLayout(Context context, c_2 attrs) {
        super(context);
        d = new EditText(context);
        addView(d);
        startLayout = new StartCompoundLayout(this, attrs);
        addView(startLayout);
        q();
    }

    /**
     * Keeps the text clear of the strip while it shows: a blank start drawable as wide as the
     * strip's offset. The strip calls this before it is held here; then there is nothing to do.
     */
    public void q() {
        if (startLayout == null) {
            return;
        }
        Drawable room = null;
        if (startLayout.getVisibility() == VISIBLE) {
            room = new ColorDrawable(0);
            room.setBounds(0, 0, startLayout.getOffsetWidth(), 1);
        }
        d.setCompoundDrawablesRelative(room, null, null, null);
    }
}
