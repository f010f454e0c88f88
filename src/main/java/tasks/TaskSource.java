/*
 * Completes the task TaskAwaiter.await waits on, storing a result or an exception with the other
 * null.
 */
package tasks;

/**
 * Completes its task and wakes whoever awaits it.
 */
public final class TaskSource {
    public final Task task = new Task();

    public void setResult(final Object result) {
        complete(result, null);
    }

    public void setException(final Exception exception) {
        complete(null, exception);
    }

    private void complete(final Object result, final Exception exception) {
        // Locking the task, await's monitor, makes notifyAll legal and the three writes visible to
        // waiters.
        synchronized (this.task) {
            this.task.result = result;
            this.task.exception = exception;
            this.task.complete = true;
            this.task.notifyAll();
        }
    }
}
