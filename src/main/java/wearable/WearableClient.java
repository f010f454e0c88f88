/*
 * Exposes wearable operations on top of a generic API client: registering a message listener, and
 * starting calls for the local node and for sending messages. Each call is built as a PendingCall
 * and executed on the shared dispatcher. It is then turned into a Task by attaching a
 * TaskCallback, which applies a result extractor to the finished call.
 */
package wearable;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import api.ApiClientSettings;
import api.WearableApi;
import app.ui.MessageListener;
import checks.Checks;
import common.TaskCallback;
import dispatch.CallDispatcher;
import dispatch.ListenerHolder;
import listeners.UnregisterRequest;
import registration.RegistrationBuilder;
import tasks.Task;
import tasks.TaskSource;
import wearableapi.WearableOptions;
import wearableapi.WearableSdk;

public final class WearableClient extends WearableApi {

    public WearableClient(final Context context, final ApiClientSettings apiClientSettings) {
        super(context, WearableSdk.API, WearableOptions.DEFAULT, apiClientSettings);
    }

    public WearableClient(final Activity activity, final ApiClientSettings apiClientSettings, final int seed) {
        super(activity, WearableSdk.API, WearableOptions.DEFAULT, apiClientSettings);
    }

    public void addMessageListener(final MessageListener messageListener) {
        // The filter matches the message-received action for wear: URIs on any host, with no port
        // restriction.
        final IntentFilter filter = new IntentFilter("com.google.android.gms.wearable.MESSAGE_RECEIVED");
        filter.addDataScheme("wear");
        filter.addDataAuthority("*", null);
        final IntentFilter[] array = {filter};
        // The holder delivers events on this looper, so registration requires one to be present.
        final Looper looper = this.looper;
        Checks.checkNotNull(looper, "Looper must not be null");
        final ListenerHolder holder = new ListenerHolder(looper, messageListener, "MessageListener");
        final RegistrationBuilder builder = new RegistrationBuilder();
        builder.holder = holder;
        builder.registerCall = new RegisterListenerCall(messageListener, holder, array, 1);
        // Registration pairs the register call with an unregister request for the same listener,
        // so the builder carries both along with the holder.
        builder.unregisterCall = new UnregisterRequest(5, messageListener);
        builder.methodKey = 24016;
        registerListener(builder.build());
    }

    public Task getLocalNode() {
        final CallDispatcher client;
        // Call code 1 takes no arguments, and its result goes through DATA_ITEM_EXTRACTOR.
        final PendingCall call = new PendingCall(client = this.client, 1);
        client.execute(call);
        final ResultExtractor extractor = ResultExtractor.DATA_ITEM_EXTRACTOR;
        final TaskSource taskSource = new TaskSource();
        call.addStatusListener(new TaskCallback(call, taskSource, extractor));
        return taskSource.task;
    }

    /**
     * Sends data to the node on path. The task fails when the node is unknown or unreachable,
     * else completes with the message's request id.
     */
    public Task sendMessage(final String nodeId, final String path, final byte[] data) {
        final CallDispatcher client;
        // Call code 2 carries the node id, the path and the payload to the dispatcher.
        final PendingCall call = new PendingCall(client = this.client, 2, nodeId, path, data);
        client.execute(call);
        final ResultExtractor extractor = ResultExtractor.MESSAGE_EXTRACTOR;
        final TaskSource taskSource = new TaskSource();
        call.addStatusListener(new TaskCallback(call, taskSource, extractor));
        return taskSource.task;
    }
}
