/*
 * Turns one wearable response into a result and hands it to the held sink; kind 0 accepts
 * data-item responses and kind 1 accepts message responses.
 */
package wearable;

import api.ResultSink;
import common.StatusHelper;

public final class TypedCallback extends CallbackHolder {

    public final int kind;

    public TypedCallback(ResultSink callback, int kind) {
        super(callback);
        this.kind = kind;
    }

    @Override
    public void onDataItemResult(DataItemResponse response) {
        switch (this.kind) {
            case 0: {
                // The status code becomes a Status, and a null item yields a null holder instead
                // of a wrapped one.
                DataItemResult dataItemResult = new DataItemResult(StatusHelper.toStatus(response.statusCode), response.item == null ? null : new DataItemHolder(response.item));
                ResultSink sink = this.callback;
                if (sink != null) {
                    sink.deliver(dataItemResult);
                    // Clearing the sink makes delivery one-shot: a later response finds null and
                    // is dropped.
                    this.callback = null;
                }
                return;
            }
            default: {
                // With the wrong kind this falls back to the base handler, which throws
                // UnsupportedOperationException.
                super.onDataItemResult(response);
            }
        }
    }

    @Override
    public void onMessageReceived(MessageResponse response) {
        switch (this.kind) {
            case 1: {
                MessageResult messageResult = new MessageResult(StatusHelper.toStatus(response.statusCode), response.value);
                ResultSink sink = this.callback;
                if (sink != null) {
                    sink.deliver(messageResult);
                    this.callback = null;
                }
                return;
            }
            default: {
                super.onMessageReceived(response);
            }
        }
    }
}
