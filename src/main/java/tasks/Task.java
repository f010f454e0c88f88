package tasks;

/**
 * The outcome of a call: a result or an exception, set once by its TaskSource.
 */
public final class Task {
    boolean complete;
    Object result;
    Exception exception;
}
