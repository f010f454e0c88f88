package wearable;

import com.google.android.gms.common.api.Status;
import result.ApiResult;

/**
 * A capability query's result: its status and the capability's holder.
 */
public final class DataItemResult implements ApiResult {
    public final Status status;
    public final DataItemHolder value;

    public DataItemResult(final Status status, final DataItemHolder value) {
        this.status = status;
        this.value = value;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
