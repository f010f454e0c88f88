/*
 * Computes a value from a supplied function on first request and caches it, so later reads skip
 * the lock. The volatile field starts at a sentinel. getValue checks it outside the lock and again
 * inside. toString shows the value only once it exists, so it never triggers the computation.
 */
package app.common;

import checks.Checks;

import functions.NoArgFunction;

import java.io.Serializable;

/*
 * An implementation of synchronized lazy initialization.
 */
public final class Lazy implements Serializable {
    public NoArgFunction initializer;
    public volatile Object value = UninitializedValue.INSTANCE;
    public final Object lock = this;

    public Lazy(NoArgFunction initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        Object result = this.value;
        if (result != UninitializedValue.INSTANCE) {
            return result;
        } else {
            synchronized (this.lock) {
                result = this.value;
                if (result == UninitializedValue.INSTANCE) {
                    NoArgFunction function = this.initializer;
                    Checks.checkNotNull(function);
                    result = function.invoke();
                    this.value = result;
                    // Dropping the function lets whatever it refers to be freed. If invoke threw,
                    // this line is not reached and a later call tries again.
                    this.initializer = null;
                }

                return result;
            }
        }
    }

    public final String toString() {
        String text;
        if (this.value != UninitializedValue.INSTANCE) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.getValue());
            text = builder.toString();
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }
}
