package dispatch;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.wearable.WearableService;
import wearable.PendingCall;

/**
 * Sends calls to the wearable service. Each reply comes back through the callback binder the
 * call writes into its parcel.
 */
public final class CallDispatcher {
    private static final String DESCRIPTOR = "com.google.android.gms.wearable.internal.IWearableService";

    public void execute(final PendingCall call) {
        call.run();
    }

    /** The one place the client reaches the service. */
    private IBinder service() {
        return WearableService.HOST;
    }

    /** A parcel for a call, headed by the service's interface token. */
    public Parcel obtain() {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends data as call code and recycles it. A failure the service reports is thrown here. */
    public void transact(final int code, final Parcel data) {
        final Parcel reply = Parcel.obtain();
        try {
            service().transact(code, data, reply, 0);
            reply.readException();
        } catch (final RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
