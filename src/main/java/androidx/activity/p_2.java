package androidx.activity;

import functions.NoArgFunction;

/**
 * The initializer a Lazy takes; callers supply it, e.g. as a lambda.
 */
public interface p_2 extends NoArgFunction {
}
