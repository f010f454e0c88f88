package dispatch;

import android.os.Handler;
import android.os.Looper;
import wearable.ListenerEvent;

/**
 * Holds a listener and hands it each event on the looper it was given. Once the listener is
 * cleared, events are reset instead of delivered.
 */
public final class ListenerHolder {
    public final Handler handler;
    public volatile Object listener;
    public volatile String key;

    public ListenerHolder(final Looper looper, final Object listener, final String key) {
        this.listener = listener;
        this.key = key;
        this.handler = new Handler(looper, message -> {
            final ListenerEvent event = (ListenerEvent) message.obj;
            final Object target = this.listener;
            if (target == null) {
                event.reset();
            } else {
                event.dispatch(target);
            }
            return true;
        });
    }
}
