package J;

import android.view.ViewGroup;

/**
 * End margin helpers.
 */
public final class o_2 {
    private o_2() {
    }

    public static void g(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginEnd(margin);
    }

    public static int b(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }
}
