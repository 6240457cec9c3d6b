package com.yandex.passport.sloth.dependencies;

/**
 * Both methods take a kotlin.coroutines.Continuation and return Object, so callers cast the result.
 */
public interface ContinuationProvider {
    Object getFirstContinuation(kotlin.coroutines.Continuation continuation);

    Object getSecondContinuation(kotlin.coroutines.Continuation continuation);
}
