/*
 * Stands in for Play services' Wearable service on the phone, with its paired watch nodes. The
 * app reaches it through dispatch.CallDispatcher; a run or a test connects and drops watches,
 * has a watch send a path and reads what each watch received.
 */
package com.google.android.gms.wearable;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import wearable.CapabilityInfo;
import wearable.DataItemResponse;
import wearable.MessageEvent;
import wearable.MessageResponse;
import wearable.NodeInfo;

public final class WearableService extends Binder {
    public static final WearableService HOST = new WearableService();

    /** A paired watch: its capabilities, whether it is reachable, the messages it received. */
    private static final class Watch {
        List<String> capabilities;
        boolean reachable;
        final List<String> received = new ArrayList<>();
    }

    private final Map<String, Watch> watches = new LinkedHashMap<>();
    private final Map<IBinder, IntentFilter[]> listeners = new LinkedHashMap<>();
    private int requestId;

    /** Connects a watch with its capabilities, or reconnects it, and tells the listeners. */
    public synchronized void connect(final String nodeId, final String... capabilities) {
        final Watch watch = watches.computeIfAbsent(nodeId, id -> new Watch());
        watch.capabilities = Arrays.asList(capabilities);
        watch.reachable = true;
        capabilityChanged(nodeId, watch);
    }

    /** Makes a watch unreachable; it stays known. */
    public synchronized void drop(final String nodeId) {
        final Watch watch = watches.get(nodeId);
        watch.reachable = false;
        capabilityChanged(nodeId, watch);
    }

    /** The watch sends a message on path (starting with "/") to the app's listeners. */
    public synchronized void send(final String nodeId, final String path) {
        notifyListeners("com.google.android.gms.wearable.MESSAGE_RECEIVED", Uri.parse("wear://" + nodeId + path), 2, new MessageEvent(path, nodeId));
    }

    /** What the watch received, one "path [bytes]" entry a message, oldest first. */
    public synchronized List<String> received(final String nodeId) {
        final Watch watch = watches.get(nodeId);
        return watch == null ? new ArrayList<>() : new ArrayList<>(watch.received);
    }

    /** Forgets every watch. Listeners stay registered until the app removes them. */
    public synchronized void reset() {
        watches.clear();
    }

    @Override
    protected synchronized boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService");
        final IBinder callback = data.readStrongBinder();
        switch (code) {
            case 1: {
                // A capability query: its name and filter, 1 for reachable nodes only.
                final String name = data.readString();
                answer(callback, 22, new DataItemResponse(0, new CapabilityInfo(name, nodes(name, data.readInt() == 1))));
                break;
            }
            case 2: {
                // A message: node id, path, data.
                final Watch watch = watches.get(data.readString());
                final String path = data.readString();
                final byte[] bytes = data.createByteArray();
                final boolean sent = watch != null && watch.reachable;
                if (sent) {
                    watch.received.add(path + " " + Arrays.toString(bytes));
                }
                // 4000: the target node is not connected.
                answer(callback, 7, new MessageResponse(sent ? 0 : 4000, ++requestId));
                break;
            }
            case 4:
                // A listener binder to forget.
                listeners.remove(data.readStrongBinder());
                answer(callback, 11, new Status(0));
                break;
            default:
                // A listener binder and the filters of the events it takes.
                listeners.put(data.readStrongBinder(), data.createTypedArray(IntentFilter.CREATOR));
                answer(callback, 11, new Status(0));
        }
        reply.writeNoException();
        return true;
    }

    private ArrayList<NodeInfo> nodes(final String capability, final boolean reachableOnly) {
        final ArrayList<NodeInfo> nodes = new ArrayList<>();
        for (final Map.Entry<String, Watch> entry : watches.entrySet()) {
            final Watch watch = entry.getValue();
            if (watch.capabilities.contains(capability) && (watch.reachable || !reachableOnly)) {
                nodes.add(new NodeInfo(entry.getKey()));
            }
        }
        return nodes;
    }

    private void capabilityChanged(final String nodeId, final Watch watch) {
        for (final String name : watch.capabilities) {
            final CapabilityInfo info = new CapabilityInfo(name, nodes(name, true));
            notifyListeners("com.google.android.gms.wearable.CAPABILITY_CHANGED", Uri.parse("wear://" + nodeId + "/" + name), 8, info);
        }
    }

    private void notifyListeners(final String action, final Uri uri, final int code, final Parcelable payload) {
        for (final Map.Entry<IBinder, IntentFilter[]> entry : listeners.entrySet()) {
            for (final IntentFilter filter : entry.getValue()) {
                if (filter.match(action, null, uri.getScheme(), uri, null, "WearableService") >= 0) {
                    call(entry.getKey(), "com.google.android.gms.wearable.internal.IWearableListener", code, payload);
                    break;
                }
            }
        }
    }

    private static void answer(final IBinder callback, final int code, final Parcelable payload) {
        call(callback, "com.google.android.gms.wearable.internal.IWearableCallbacks", code, payload);
    }

    /** One transaction to the app's binder: the payload as the binder stubs read it. */
    private static void call(final IBinder target, final String descriptor, final int code, final Parcelable payload) {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(1);
            payload.writeToParcel(data, 0);
            target.transact(code, data, reply, 0);
            reply.readException();
        } catch (final RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
