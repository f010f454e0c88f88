package common;

import com.google.android.gms.common.api.Status;

public final class StatusHelper {
    private StatusHelper() {
    }

    // Code 0 is success; any other code fails the call.
    public static Status toStatus(final int statusCode) {
        return new Status(statusCode);
    }
}
