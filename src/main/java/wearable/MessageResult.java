package wearable;

import com.google.android.gms.common.api.Status;
import result.ApiResult;

/**
 * A sent message's result: its status and request id.
 */
public final class MessageResult implements ApiResult {
    public final Status status;
    public final int value;

    public MessageResult(final Status status, final int value) {
        this.status = status;
        this.value = value;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
