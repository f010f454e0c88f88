package app.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.TextView;

/**
 * Text and colour helpers of the text field.
 */
public final class TextFieldResources {
    private TextFieldResources() {
    }

    /** Whether the user's font scale is large (1.3 or more). */
    public static boolean isFontScaleAtLeast1_3(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /** A colour list named by the attribute is resolved with the context's theme; a plain colour is read as it is. */
    public static ColorStateList getColorStateList(Context context, TypedArray attrs, int index) {
        int id = attrs.getResourceId(index, 0);
        return id != 0 ? context.getColorStateList(id) : attrs.getColorStateList(index);
    }

    /** No appearance (0) leaves the view as it is. */
    @SuppressWarnings("deprecation")
    public static void setTextAppearance(TextView textView, int appearance) {
        if (appearance != 0) {
            textView.setTextAppearance(textView.getContext(), appearance);
        }
    }
}
