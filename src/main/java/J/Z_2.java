package J;

import android.view.View;

/**
 * View helpers for accessibility and start/end padding.
 */
public final class Z_2 {
    private Z_2() {
    }

    public static void H(View view, int liveRegion) {
        view.setAccessibilityLiveRegion(liveRegion);
    }

    public static int p(View view) {
        return view.getPaddingStart();
    }

    public static void N(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
