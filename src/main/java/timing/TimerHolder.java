package timing;

import java.util.Timer;

/**
 * Keeps a running timer so that it can be cancelled later.
 */
public final class TimerHolder {
    public final Timer timer;

    public TimerHolder(Timer timer) {
        this.timer = timer;
    }
}
