package listeners;

import android.os.IBinder;
import android.os.Parcel;
import dispatch.CallDispatcher;
import wearable.StatusOnlyCallback;

/**
 * Names the listener a registration is removed by.
 */
public final class UnregisterRequest {
    public final int kind;
    public final Object listener;

    public UnregisterRequest(final int kind, final Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /** Call code 4: the status callback and the listener binder the service forgets. */
    public void run(final CallDispatcher client, final IBinder listenerBinder) {
        final Parcel parcel = client.obtain();
        parcel.writeStrongBinder(new StatusOnlyCallback());
        parcel.writeStrongBinder(listenerBinder);
        client.transact(4, parcel);
    }
}
