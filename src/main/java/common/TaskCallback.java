package common;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import mapping.ResultMapper;
import tasks.TaskSource;
import wearable.PendingCall;

/**
 * Completes a task from a call's status: with the mapped result on success, else with an
 * ApiException.
 */
public final class TaskCallback {
    public final PendingCall call;
    public final TaskSource source;
    public final ResultMapper mapper;

    public TaskCallback(final PendingCall call, final TaskSource source, final ResultMapper mapper) {
        this.call = call;
        this.source = source;
        this.mapper = mapper;
    }

    public void onComplete(final Status status) {
        if (status.isSuccess()) {
            this.source.setResult(this.mapper.map(this.call.result));
        } else {
            this.source.setException(new ApiException(status));
        }
    }
}
