/*
 * Copies part of one object array into another after checking that neither array is null.
 */
package app.collections;

import checks.Checks;

import utils.ThemeUtils;

public abstract class ArrayCopyKt extends ThemeUtils {
    public static final void copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        Checks.checkNotNullParameter(array, "<this>");
        Checks.checkNotNullParameter(destination, "destination");
        // endIndex is exclusive, so a startIndex of 2 and an endIndex of 5 copy three elements.
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
