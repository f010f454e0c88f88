package D0;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Styled attributes of a view, read by index.
 */
public final class c_2 {
    public final TypedArray b;

    public c_2(TypedArray b) {
        this.b = b;
    }

    public Drawable t(int index) {
        return b.getDrawable(index);
    }

    public ColorStateList s(int index) {
        return b.getColorStateList(index);
    }
}
