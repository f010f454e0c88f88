package app.textfield;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * Icon helpers of the text field.
 */
public final class IconHelper {
    private IconHelper() {
    }

    /**
     * An unbounded ripple behind the icon, so a tap shows.
     */
    public static void setRippleBackground(CheckableImageButton icon) {
        icon.setBackground(new RippleDrawable(ColorStateList.valueOf(0x33808080), null, null));
    }

    /**
     * Setting a click or long-click listener, even null, makes a view clickable; this puts each
     * flag back to whether that listener is there. Focusable with either.
     */
    public static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = longClickListener != null;
        icon.setFocusable(clickable || longClickable);
        icon.setClickable(clickable);
        icon.setLongClickable(longClickable);
    }

    /**
     * The scale type for a value of android:scaleType; CENTER for any other value.
     */
    public static ImageView.ScaleType convertScaleType(int value) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        return value >= 0 && value < types.length ? types[value] : ImageView.ScaleType.CENTER;
    }

    /** The mode for a value of android:tintMode, or the default for any other value. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /**
     * Tints the icon's drawable with the list and mode, where set.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        if (drawable != null && (tint != null || mode != null)) {
            drawable = drawable.mutate();
            if (tint != null) {
                drawable.setTintList(tint);
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
            icon.setImageDrawable(drawable);
        }
    }

    /**
     * The icon takes the colour of the layout's state and its own (e.g. focused, checked), which
     * its own state alone would not show.
     */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tint == null || !tint.isStateful()) {
            return;
        }
        int[] layoutState = layout.getDrawableState();
        int[] iconState = icon.getDrawableState();
        int[] state = Arrays.copyOf(layoutState, layoutState.length + iconState.length);
        System.arraycopy(iconState, 0, state, layoutState.length, iconState.length);
        drawable.mutate().setTintList(ColorStateList.valueOf(tint.getColorForState(state, tint.getDefaultColor())));
    }
}
