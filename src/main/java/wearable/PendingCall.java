package wearable;

import android.os.Parcel;
import api.ResultSink;
import common.TaskCallback;
import dispatch.CallDispatcher;
import result.ApiResult;

/**
 * One call to the service, kind 1 a capability query and kind 2 a message, whose reply arrives
 * through a TypedCallback. The status listener hears of the result once, whether it is added
 * before or after the result arrives.
 */
public final class PendingCall implements ResultSink {
    public final CallDispatcher client;
    public final int kind;
    public final String nodeId;
    public final String path;
    public final byte[] data;
    public ApiResult result;
    public TaskCallback listener;

    public PendingCall(final CallDispatcher client, final int kind) {
        this(client, kind, null, null, null);
    }

    public PendingCall(final CallDispatcher client, final int kind, final String nodeId, final String path, final byte[] data) {
        this.client = client;
        this.kind = kind;
        this.nodeId = nodeId;
        this.path = path;
        this.data = data;
    }

    /** Sends the call; the kind is also the service's call code. */
    public void run() {
        final Parcel parcel = this.client.obtain();
        if (this.kind == 1) {
            // The nodes reachable now (filter 1) that have the capability.
            parcel.writeStrongBinder(new TypedCallback(this, 0));
            parcel.writeString("invoke_get_state");
            parcel.writeInt(1);
        } else {
            parcel.writeStrongBinder(new TypedCallback(this, 1));
            parcel.writeString(this.nodeId);
            parcel.writeString(this.path);
            parcel.writeByteArray(this.data);
        }
        this.client.transact(this.kind, parcel);
    }

    @Override
    public synchronized void deliver(final ApiResult result) {
        this.result = result;
        if (this.listener != null) {
            this.listener.onComplete(result.getStatus());
        }
    }

    public synchronized void addStatusListener(final TaskCallback listener) {
        this.listener = listener;
        if (this.result != null) {
            listener.onComplete(this.result.getStatus());
        }
    }
}
