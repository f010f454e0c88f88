package listeners;

/**
 * Names the listener a registration would be removed by. The app never removes one.
 */
public final class UnregisterRequest {
    public final int kind;
    public final Object listener;

    public UnregisterRequest(final int kind, final Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
