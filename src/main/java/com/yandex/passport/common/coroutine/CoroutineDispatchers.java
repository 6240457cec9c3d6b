/*
 * Exposes five kotlinx CoroutineDispatcher getters, so callers take their threading choice from
 * one injected object rather than from global dispatchers.
 */
package com.yandex.passport.common.coroutine;

import kotlinx.coroutines.CoroutineDispatcher;

public interface CoroutineDispatchers {

    CoroutineDispatcher getMain();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getUnconfined();

    CoroutineDispatcher getMainImmediate();

    CoroutineDispatcher getDefault();
}
