/*
 * Receives listener callbacks over a binder and turns the two kinds it acts on into ListenerEvents
 * posted to a ListenerHolder's handler. onTransact reads each incoming payload by transaction
 * code. Message events go to messageListener as type 1 and capability info goes to
 * capabilityListener as type 0, while other payloads are read and dropped. clearListeners detaches
 * both holders, so later events are still read but no longer posted.
 */
package wearable;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import binder.WearableStub;
import com.google.android.gms.common.data.DataHolder;
import dispatch.ListenerHolder;
import parcelreader.SafeParcelReader;

public final class WearableListenerStub extends WearableStub implements WearableCallbacks {
    /**
     * Either holder may be null; events for a null holder are read and then discarded.
     */
    public ListenerHolder messageListener;
    public ListenerHolder capabilityListener;
    public final IntentFilter[] intentFilters;
    public final String packageName;

    public WearableListenerStub(final IntentFilter[] intentFilters) {
        super("com.google.android.gms.wearable.internal.IWearableListener", 2);
        this.intentFilters = intentFilters;
        this.packageName = null;
    }

    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        // Codes outside 1 to 9 and 13 return false, and every handled code returns true.
        if (n != 13) {
            switch (n) {
                case 1:
                    // Code 1's data holder is read and closed at once rather than kept.
                    SafeParcelReader.readParcelable(parcel, DataHolder.CREATOR).close();
                    break;
                case 2: {
                    final MessageEvent messageEvent = SafeParcelReader.readParcelable(parcel, MessageEvent.CREATOR);
                    final ListenerHolder holder = this.messageListener;
                    if (holder != null) {
                        // Type 1 makes ListenerEvent.dispatch call onMessage, and posting it as
                        // message what 1 runs it on the holder's looper thread.
                        final ListenerEvent listenerEvent = new ListenerEvent(messageEvent, 1);
                        final Handler handler = holder.handler;
                        handler.sendMessage(handler.obtainMessage(1, listenerEvent));
                    }
                    break;
                }
                case 3:
                // Codes 3 and 4 both carry a single NodeInfo.
                case 4: {
                    SafeParcelReader.readParcelable(parcel, NodeInfo.CREATOR);
                    break;
                }
                case 5: {
                    // Code 5 carries a typed list of NodeInfo rather than a safe-parcelable field.
                    parcel.createTypedArrayList(NodeInfo.CREATOR);
                    break;
                }
                case 6: {
                    SafeParcelReader.readParcelable(parcel, ConnectionInfo.CREATOR);
                    break;
                }
                case 7: {
                    SafeParcelReader.readParcelable(parcel, CapabilityEvent.CREATOR);
                    break;
                }
                case 8: {
                    final CapabilityInfo capabilityInfo = SafeParcelReader.readParcelable(parcel, CapabilityInfo.CREATOR);
                    final ListenerHolder holder = this.capabilityListener;
                    if (holder != null) {
                        // Type 0 routes this CapabilityInfo to onEvent when the event is
                        // dispatched.
                        final ListenerEvent listenerEvent = new ListenerEvent(capabilityInfo, 0);
                        final Handler handler = holder.handler;
                        handler.sendMessage(handler.obtainMessage(1, listenerEvent));
                    }
                    break;
                }
                case 9: {
                    SafeParcelReader.readParcelable(parcel, EntityUpdate.CREATOR);
                    break;
                }
                default:
                    return false;
            }
        } else {
            // A message followed by an optional RPC response callback binder.
            final MessageEvent messageEvent = SafeParcelReader.readParcelable(parcel, MessageEvent.CREATOR);
            // A null binder is allowed and skips the interface probe.
            final IBinder binder = parcel.readStrongBinder();
            if (binder != null) {
                final boolean isLocal = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback") instanceof RpcResponseCallback;
            }
        }
        return true;
    }

    public final void clearListeners() {
        final ListenerHolder messageHolder = this.messageListener;
        if (messageHolder != null) {
            // Clearing the holder's listener and key, not just this reference, also affects any
            // other code holding the same holder.
            messageHolder.listener = null;
            messageHolder.key = null;
        }
        this.messageListener = null;
        final ListenerHolder capabilityHolder = this.capabilityListener;
        if (capabilityHolder != null) {
            capabilityHolder.listener = null;
            capabilityHolder.key = null;
        }
        this.capabilityListener = null;
    }
}
