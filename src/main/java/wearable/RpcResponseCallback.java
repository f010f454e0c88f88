package wearable;

/**
 * The binder a request message may carry for its answer.
 */
public interface RpcResponseCallback {
}
