package binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder for one interface: calls must carry its descriptor as interface token, and reach
 * onTransact(code, data, reply) without the flags.
 */
public abstract class WearableStub extends Binder {
    public final int kind;

    public WearableStub(final String descriptor, final int kind) {
        attachInterface(null, descriptor);
        this.kind = kind;
    }

    @Override
    protected final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes past the call range (interface, dump, ping) are the base's.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);
}
