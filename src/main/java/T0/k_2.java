package T0;

import android.graphics.PorterDuff;

/**
 * Tint helpers.
 */
public final class k_2 {
    private k_2() {
    }

    /** The mode for a value of android:tintMode, or the default for any other value. */
    public static PorterDuff.Mode g(int value, PorterDuff.Mode defaultMode) {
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
}
