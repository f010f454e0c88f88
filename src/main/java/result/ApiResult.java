package result;

import com.google.android.gms.common.api.Status;

/**
 * The result of a call, with the status the service answered.
 */
public interface ApiResult {
    Status getStatus();
}
