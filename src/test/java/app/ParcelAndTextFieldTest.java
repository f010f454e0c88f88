/*
 * Tests two app parts under Robolectric: ParcelWriter's numbered entries, where a copy begins or
 * finds a nested entry at the parent's current position, and the start strip of TextInputLayout,
 * whose icon, icon size and prefix come from styled attributes.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import app.parcel.ParcelWriter;
import app.textfield.StartCompoundLayout;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class ParcelAndTextFieldTest {
    @Test
    public void fieldsAreFoundByIdAndANestedReaderStartsWhereItsParentStands() {
        Parcel p = Parcel.obtain();
        ParcelWriter w = new ParcelWriter(p);
        w.beginEntry(1);
        p.writeInt(10);
        w.beginEntry(3);
        // The copy begins entry 7 right after entry 3's header, so the string sits inside entry 3
        // as a nested entry.
        w.copy().beginEntry(7);
        p.writeString("in");
        w.beginEntry(5);
        p.writeInt(50);
        // Rewinding to 0 and wrapping the same parcel in a fresh ParcelWriter reads back what w
        // wrote.
        p.setDataPosition(0);
        ParcelWriter r = new ParcelWriter(p);
        assertTrue(r.hasKey(1));
        assertEquals(10, p.readInt());
        assertFalse(r.hasKey(2)); // stops at 3, so 3 is found next
        assertTrue(r.hasKey(3));
        // The copy starts at r's position, just past entry 3's header, so it finds 7 there; r then
        // goes on to entry 5.
        assertTrue(r.copy().hasKey(7));
        assertEquals("in", p.readString());
        assertTrue(r.hasKey(5));
        assertEquals(50, p.readInt());
    }

    /** A text field whose start icon, icon size and prefix come from these attribute values. */
    private static TextInputLayout field(String icon, String size, String prefix) {
        AttributeSetBuilder set = Robolectric.buildAttributeSet();
        // A 71-slot attribute array with src, minWidth and text placed at slots 66, 67 and 59;
        // every other slot stays 0.
        int[] ids = new int[71];
        ids[66] = android.R.attr.src;
        ids[67] = android.R.attr.minWidth;
        ids[59] = android.R.attr.text;
        if (icon != null) {
            set.addAttribute(android.R.attr.src, icon);
        }
        if (size != null) {
            set.addAttribute(android.R.attr.minWidth, size);
        }
        if (prefix != null) {
            set.addAttribute(android.R.attr.text, prefix);
        }
        Context context = RuntimeEnvironment.getApplication();
        return new TextInputLayout(context, context.obtainStyledAttributes(set.build(), ids));
    }

    @Test
    public void theStripShowsWithAStartIconOrAPrefix() {
        StartCompoundLayout strip = field("@android:drawable/ic_delete", "20px", null).startLayout;
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(20, strip.startIconView.getMinimumWidth());
        // With no prefix, clearing the icon is expected to hide the strip as GONE.
        strip.setStartIconDrawable(null);
        assertEquals(View.GONE, strip.getVisibility());

        TextInputLayout withPrefix = field(null, null, "$");
        // The prefix view is expected to take the edit text's start padding of 33 once measure
        // runs.
        withPrefix.editText.setPaddingRelative(33, 0, 0, 0);
        withPrefix.measure(0, 0);
        assertEquals(View.VISIBLE, withPrefix.startLayout.getVisibility());
        assertEquals(33, withPrefix.startLayout.prefixTextView.getPaddingStart());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNegativeIconSizeIsRejected() {
        field(null, "-1px", null);
    }
}
