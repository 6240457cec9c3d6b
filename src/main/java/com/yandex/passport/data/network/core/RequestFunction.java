package com.yandex.passport.data.network.core;

import kotlin.coroutines.Continuation;

public interface RequestFunction {

    /**
     * This is a suspend signature: it returns the result, or the suspension marker and resumes
     * $completion later.
     */
    Object perform(Object parameters, Continuation<? super Object> $completion);
}
