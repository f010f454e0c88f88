package wearable;

import android.content.IntentFilter;
import android.os.Parcel;
import dispatch.CallDispatcher;
import dispatch.ListenerHolder;

/**
 * Registers a holder with the service under its filters: type 0 for capability changes, any
 * other type for messages. listener is the key the registration is filed under.
 */
public final class RegisterListenerCall {
    public final Object listener;
    public final ListenerHolder holder;
    public final IntentFilter[] filters;
    public final int type;
    /** The binder the service holds once run has registered it. */
    public WearableListenerStub stub;

    public RegisterListenerCall(final Object listener, final ListenerHolder holder, final IntentFilter[] filters, final int type) {
        this.listener = listener;
        this.holder = holder;
        this.filters = filters;
        this.type = type;
    }

    /** Call code 3: the status callback, the listener binder and its filters. */
    public void run(final CallDispatcher client) {
        final WearableListenerStub stub = this.stub = new WearableListenerStub(this.filters);
        if (this.type == 0) {
            stub.capabilityListener = this.holder;
        } else {
            stub.messageListener = this.holder;
        }
        final Parcel parcel = client.obtain();
        parcel.writeStrongBinder(new StatusOnlyCallback());
        parcel.writeStrongBinder(stub);
        parcel.writeTypedArray(this.filters, 0);
        client.transact(3, parcel);
    }
}
