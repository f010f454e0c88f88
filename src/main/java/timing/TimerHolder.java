package timing;

/**
 * Keeps a running timer so that it can be cancelled later.
 */
public final class TimerHolder {
    public final Object timer;

    public TimerHolder(Object timer) {
        this.timer = timer;
    }
}
