package com.yandex.passport.sloth.dependencies;

/**
 * Both methods take a Hi.f_2 and return Object, so callers cast the result.
 */
public interface ContinuationProvider {
    Object getFirstContinuation(Hi.f_2 continuation);

    Object getSecondContinuation(Hi.f_2 continuation);
}
