/*
 * Holds two values, either of which may be null, and compares, hashes and prints them one
 * component at a time.
 */
package app.common;

import checks.Checks;

import java.io.Serializable;

/*
 * A generic data class containing a pair of objects.
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Pair) {
            Pair pair = (Pair) other;
            // Both components must match, and an object of any other type is never equal.
            if (Checks.areEqual(this.first, pair.first) && Checks.areEqual(this.second, pair.second)) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        Object value = this.first;
        int hash, result;
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }

        // The hash is 31 times the first hash plus the second, with null counting as 0; hashes 1
        // and 2 give 33.
        result = hash * 31;
        value = this.second;
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }

        return result + hash;
    }

    public final String toString() {
        // Prints as (first, second), for example (a, 1).
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        builder.append(this.first);
        builder.append(", ");
        builder.append(this.second);
        builder.append(')');
        return builder.toString();
    }
}
