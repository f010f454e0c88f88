package mapping;

import result.ApiResult;

/**
 * Takes the value a task completes with out of a successful result.
 */
public interface ResultMapper {
    Object map(ApiResult result);
}
