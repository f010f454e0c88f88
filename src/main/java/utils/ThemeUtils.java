package utils;

/**
 * Empty base of the classes that only hold static helpers.
 */
public abstract class ThemeUtils {
}
