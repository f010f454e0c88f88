/*
 * Tests the wearable binder stubs with hand-built parcels. CapabilityInfo and EntityUpdate must
 * survive a parcel round trip with equal values, hash codes and text. Callback stubs must deliver
 * codes they handle once, write an UnsupportedOperationException into the reply for foreign codes,
 * and return false for unknown ones. The listener stub posts events to its holder on the main
 * looper until cleared. ListenerWrapper equality depends on both the listener instance and the
 * path.
 */
package wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import app.ui.CapabilityChangeListener;
import com.google.android.gms.common.api.Status;
import dispatch.ListenerHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import result.ApiResult;
import wearableapi.WearableListener;

@RunWith(RobolectricTestRunner.class)
public class BinderStubsTest {
    /**
     * Interface token the callback stubs enforce, the same one WearableService.answer writes.
     */
    static final String CALLBACKS = "com.google.android.gms.wearable.internal.IWearableCallbacks";

    /** A call's parcel: the token, the payload as the stubs read it, then a marker int 99. */
    static Parcel data(String descriptor, Parcelable payload) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        // The 1 ahead of the payload mirrors what WearableService.call writes before each payload.
        data.writeInt(1);
        payload.writeToParcel(data, 0);
        // The trailing 99 lets a test prove a stub consumed exactly the payload; the next readInt
        // must return it.
        data.writeInt(99);
        return data;
    }

    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.writeInt(99);
        // Rewinds to the start so the creator reads what was just written. The 99 check then shows
        // it read neither too little nor too much.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals(99, parcel.readInt());
        return copy;
    }

    @Test
    public void capabilityInfoAndEntityUpdateComeBackFromAParcel() {
        // The duplicate "a" survives the round trip in the list and in toString, while
        // getCapabilities collapses it to the set {a, b]. Equality still tells [a, b, a] from [a,
        // b], so it compares the list.
        CapabilityInfo info = new CapabilityInfo("cap", new ArrayList<>(List.of("a", "b", "a")));
        CapabilityInfo infoCopy = roundTrip(info, CapabilityInfo.CREATOR);
        assertEquals(info, infoCopy);
        assertEquals(info.hashCode(), infoCopy.hashCode());
        assertEquals("CapabilityInfo{cap, [a, b, a]}", infoCopy.toString());
        assertEquals(Set.of("a", "b"), infoCopy.getCapabilities());
        assertNotEquals(info, new CapabilityInfo("cap", new ArrayList<>(List.of("a", "b"))));

        // A negative byte id must come back as -1, not as an unsigned 255.
        EntityUpdate update = new EntityUpdate((byte) -1, (byte) 2, "v");
        EntityUpdate copy = roundTrip(update, EntityUpdate.CREATOR);
        assertEquals(update, copy);
        assertEquals(update.hashCode(), copy.hashCode());
        assertEquals("AmsEntityUpdateParcelable{, mEntityId=-1, mAttributeId=2, mValue='v'}", copy.toString());
        assertNotEquals(update, new EntityUpdate((byte) -1, (byte) 2, "w"));
    }

    @Test
    public void callbackStubsHandleTheirCodesRefuseOthersAfterReadingAndDropUnknownOnes() throws Exception {
        List<ApiResult> results = new ArrayList<>();
        TypedCallback callback = new TypedCallback(results::add, 0);
        ArrayList<NodeInfo> nodes = new ArrayList<>(List.of(new NodeInfo("w1")));
        DataItemResponse response = new DataItemResponse(0, new CapabilityInfo("cap", nodes));
        // Code 22 is sent twice and both calls return true, but only the first produces a result,
        // so results holds one entry.
        assertTrue(callback.transact(22, data(CALLBACKS, response), Parcel.obtain(), 0));
        assertTrue(callback.transact(22, data(CALLBACKS, response), Parcel.obtain(), 0));
        assertEquals(1, results.size());
        // DATA_ITEM_EXTRACTOR turns the result into a DataItemHolder whose capabilities carry the
        // NodeInfo sent in the response.
        DataItemHolder holder = (DataItemHolder) ResultExtractor.DATA_ITEM_EXTRACTOR.map(results.get(0));
        assertEquals("w1", ((NodeInfo) holder.getCapabilities().iterator().next()).id);

        Parcel reply = Parcel.obtain();
        // A message response, code 7, is not this callback's type. The stub reports that through
        // the reply, not by throwing from transact.
        callback.transact(7, data(CALLBACKS, new MessageResponse(0, 1)), reply, 0);
        assertThrows(UnsupportedOperationException.class, reply::readException);
        Parcel data = data(CALLBACKS, new EntityUpdate((byte) 1, (byte) 2, "v"));
        reply = Parcel.obtain();
        callback.transact(2, data, reply, 0);
        // Before refusing code 2, the stub has read the whole EntityUpdate, so the marker 99 comes
        // next.
        assertEquals(99, data.readInt());
        assertThrows(UnsupportedOperationException.class, reply::readException);
        // Code 21 is unknown to the stub, so transact returns false instead of writing an
        // exception.
        assertFalse(callback.transact(21, data(CALLBACKS, response), Parcel.obtain(), 0));

        reply = Parcel.obtain();
        assertTrue(new StatusOnlyCallback().transact(11, data(CALLBACKS, new Status(0)), reply, 0));
        // readException passes here, so StatusOnlyCallback took the Status on code 11 without
        // error.
        reply.readException();
    }

    @Test
    public void listenerStubHandsEventsToItsHolderUntilCleared() throws Exception {
        String listenerToken = "com.google.android.gms.wearable.internal.IWearableListener";
        List<Object> events = new ArrayList<>();
        WearableListenerStub stub = new WearableListenerStub(new IntentFilter[0]);
        // The holder delivers events on the main looper under the key "k"; events::add records
        // them in arrival order.
        stub.capabilityListener = new ListenerHolder(Looper.getMainLooper(), (WearableListener) events::add, "k");
        CapabilityInfo info = new CapabilityInfo("cap", new ArrayList<>());
        Parcel update = data(listenerToken, new EntityUpdate((byte) 1, (byte) 2, "v"));
        // Code 9 with an EntityUpdate is accepted and fully read, yet nothing reaches the
        // capability listener, as the later list of two infos shows.
        assertTrue(stub.transact(9, update, null, 0));
        assertEquals(99, update.readInt());
        assertTrue(stub.transact(8, data(listenerToken, info), null, 0));
        assertTrue(stub.transact(8, data(listenerToken, info), null, 0));
        // Capability events are only posted; nothing arrives until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(info, info), events);
        // This third event is queued but not yet run when clearListeners is called, and it is
        // never delivered, so events stays at two.
        stub.transact(8, data(listenerToken, info), null, 0);
        stub.clearListeners();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        // Code 10 is not handled by the listener stub.
        assertFalse(stub.transact(10, data(listenerToken, info), null, 0));
    }

    @Test
    public void listenerWrappersAreEqualForTheSameListenerAndKey() {
        CapabilityChangeListener listener = new CapabilityChangeListener();
        ListenerWrapper wrapper = new ListenerWrapper(listener, "/a");
        assertEquals(wrapper, new ListenerWrapper(listener, "/a"));
        // Equal wrappers must also hash equally so they can serve as map or set keys.
        assertEquals(wrapper.hashCode(), new ListenerWrapper(listener, "/a").hashCode());
        assertNotEquals(wrapper, new ListenerWrapper(listener, "/b"));
        assertNotEquals(wrapper, new ListenerWrapper(new CapabilityChangeListener(), "/a"));
    }
}
