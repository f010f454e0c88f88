/*
 * Base callback stub that holds the result sink a subclass delivers to.
 */
package wearable;

import api.ResultSink;

public abstract class CallbackHolder extends WearableCallbacksStub {
    public ResultSink callback;

    public CallbackHolder(ResultSink callback) {
        this.callback = callback;
    }
}
