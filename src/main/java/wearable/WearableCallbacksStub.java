/*
 * Receives binder transactions for the wearable callbacks interface and dispatches them by method
 * code to overridable handlers. Only codes 7, 11 and 22 reach a handler: onMessageReceived,
 * onStatus and onDataItemResult. Every other listed code reads its parcelable payload and then
 * throws UnsupportedOperationException. Subclasses override the handlers they expect. The base
 * handlers also throw, so a callback nobody expects raises an exception instead of passing
 * silently.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import binder.WearableStub;
import parcelreader.SafeParcelReader;

public abstract class WearableCallbacksStub extends WearableStub implements WearableCallbacks {
    public WearableCallbacksStub() {
        // Passes the interface descriptor string and a second argument to the binder base class,
        // which interprets both.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 2);
    }

    @Override
    public final boolean onTransact(int method, Parcel data, Parcel ret) {
        switch (method) {
            case 2: {
                // Each unsupported code still consumes its payload from data before throwing, so
                // the parcel is read in the shape that code carries.
                SafeParcelReader.readParcelable(data, Code2Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 3: {
                SafeParcelReader.readParcelable(data, Code3Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 4: {
                SafeParcelReader.readParcelable(data, Code4Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 5: {
                // Code 5 carries a DataHolder instead of a response type of its own.
                SafeParcelReader.readParcelable(data, DataHolder.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 6: {
                SafeParcelReader.readParcelable(data, Code6Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 7: {
                // The parsed payload goes straight to the handler, and break then continues to the
                // success reply below the switch.
                this.onMessageReceived(SafeParcelReader.readParcelable(data, MessageResponse.CREATOR));
                break;
            }
            case 8: {
                SafeParcelReader.readParcelable(data, Code8Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 9: {
                SafeParcelReader.readParcelable(data, Code9Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 10: {
                SafeParcelReader.readParcelable(data, Code10Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 11: {
                // Status transactions go to onStatus, which StatusOnlyCallback overrides to do
                // nothing.
                this.onStatus(SafeParcelReader.readParcelable(data, Status.CREATOR));
                break;
            }
            case 12: {
                SafeParcelReader.readParcelable(data, Code12Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 13: {
                SafeParcelReader.readParcelable(data, Code13Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 14: {
                SafeParcelReader.readParcelable(data, Code14Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 15: {
                SafeParcelReader.readParcelable(data, Code15Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 16: {
                // Code 16 reads the same payload type as code 15.
                SafeParcelReader.readParcelable(data, Code15Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 17: {
                SafeParcelReader.readParcelable(data, Code17Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 18: {
                SafeParcelReader.readParcelable(data, Code18Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 19: {
                SafeParcelReader.readParcelable(data, Code19Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 20: {
                SafeParcelReader.readParcelable(data, Code20Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 22: {
                // Data-item results arrive on code 22. Codes 21, 24, 25 and 31 to 33 have no case
                // and fall to default.
                this.onDataItemResult(SafeParcelReader.readParcelable(data, DataItemResponse.CREATOR));
                break;
            }
            case 23: {
                SafeParcelReader.readParcelable(data, Code23Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 26: {
                SafeParcelReader.readParcelable(data, Code26Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 27: {
                SafeParcelReader.readParcelable(data, Code27Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 28: {
                SafeParcelReader.readParcelable(data, Code28Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 29: {
                SafeParcelReader.readParcelable(data, Code29Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 30: {
                SafeParcelReader.readParcelable(data, Code30Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 34: {
                SafeParcelReader.readParcelable(data, Code34Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 35: {
                SafeParcelReader.readParcelable(data, Code35Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 36: {
                SafeParcelReader.readParcelable(data, Code36Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            case 37: {
                SafeParcelReader.readParcelable(data, Code37Response.CREATOR);
                throw new UnsupportedOperationException();
            }
            default: {
                // Unlisted codes return false without writing anything to ret.
                return false;
            }
        }
        // Reached only through the three break cases; it marks the reply exception-free before
        // reporting the transaction as handled.
        ret.writeNoException();
        return true;
    }

    @Override
    public void onDataItemResult(DataItemResponse response) {
        // The base handler throws, so a subclass that does not expect data-item results fails at
        // once.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onMessageReceived(MessageResponse response) {
        // Message results fail the same way unless a subclass overrides this handler.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) {
        // Status callbacks also throw unless overridden, as StatusOnlyCallback does.
        throw new UnsupportedOperationException();
    }
}
