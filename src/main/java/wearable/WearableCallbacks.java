package wearable;

import com.google.android.gms.common.api.Status;

/**
 * Replies the service sends to a call's callback binder. A binder that takes none of them, like
 * a listener, keeps these defaults.
 */
public interface WearableCallbacks {
    default void onDataItemResult(final DataItemResponse response) {
    }

    default void onMessageReceived(final MessageResponse response) {
    }

    default void onStatus(final Status status) {
    }
}
