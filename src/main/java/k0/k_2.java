package k0;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import D0.c_2;

/**
 * Text and colour helpers of the text field.
 */
public final class k_2 {
    private k_2() {
    }

    /** Whether the user's font scale is large (1.3 or more). */
    public static boolean S(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /** A colour list named by the attribute is resolved with the context's theme; a plain colour is read as it is. */
    public static ColorStateList C(Context context, c_2 attrs, int index) {
        int id = attrs.b.getResourceId(index, 0);
        return id != 0 ? context.getColorStateList(id) : attrs.s(index);
    }

    /** No appearance (0) leaves the view as it is. */
    @SuppressWarnings("deprecation")
    public static void v0(TextView textView, int appearance) {
        if (appearance != 0) {
            textView.setTextAppearance(textView.getContext(), appearance);
        }
    }
}
