package W0;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * Theme helpers of the screens, and icon helpers of the text field.
 */
public final class e {
    private e() {
    }

    /**
     * Night mode as stored: theme 0 is day, 1 is night, and 2 follows the system.
     */
    public static boolean t(Context context) {
        switch (PreferenceManager.getDefaultSharedPreferences(context).getInt("theme", 2)) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return r(context);
        }
    }

    /**
     * Whether the system is in night mode.
     */
    public static boolean r(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * An unbounded ripple behind the icon, so a tap shows.
     */
    public static void Y(CheckableImageButton icon) {
        icon.setBackground(new RippleDrawable(ColorStateList.valueOf(0x33808080), null, null));
    }

    /**
     * Setting a click or long-click listener, even null, makes a view clickable; this puts each
     * flag back to whether that listener is there. Focusable with either.
     */
    public static void Z(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = longClickListener != null;
        icon.setFocusable(clickable || longClickable);
        icon.setClickable(clickable);
        icon.setLongClickable(longClickable);
    }

    /**
     * The scale type for a value of android:scaleType; CENTER for any other value.
     */
    public static ImageView.ScaleType l(int value) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        return value >= 0 && value < types.length ? types[value] : ImageView.ScaleType.CENTER;
    }

    /**
     * Tints the icon's drawable with the list and mode, where set.
     */
    public static void b(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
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
    public static void W(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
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
