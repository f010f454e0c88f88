package api;

import result.ApiResult;

/**
 * Takes the result of a call once its reply has arrived.
 */
public interface ResultSink {
    void deliver(ApiResult result);
}
