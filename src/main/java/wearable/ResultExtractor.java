/*
 * Maps an ApiResult to its payload value, choosing the cast by kind; the two shared instances
 * cover the data-item and message kinds.
 */
package wearable;

import mapping.ResultMapper;
import result.ApiResult;

public final class ResultExtractor implements ResultMapper {

    public static final ResultExtractor DATA_ITEM_EXTRACTOR;
    public static final ResultExtractor MESSAGE_EXTRACTOR;

    public final int kind;

    static  {
        DATA_ITEM_EXTRACTOR = new ResultExtractor(0);
        MESSAGE_EXTRACTOR = new ResultExtractor(1);
    }

    public ResultExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object map(ApiResult result) {
        // Any kind other than 0 takes the message branch, so a mismatched result type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                return ((DataItemResult) result).value;
            }
            default: {
                return ((MessageResult) result).value;
            }
        }
    }
}
