/*
 * Callback stub that accepts status transactions and discards them.
 */
package wearable;

import com.google.android.gms.common.api.Status;

public final class StatusOnlyCallback extends WearableCallbacksStub {
    @Override
    public final void onStatus(Status status) {
    }
}
