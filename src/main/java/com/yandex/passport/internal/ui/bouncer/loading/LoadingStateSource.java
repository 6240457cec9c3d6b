/*
 * Exposes one untyped coroutine Flow through getFlow() for callers to collect.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import kotlinx.coroutines.flow.Flow;

public interface LoadingStateSource {
    Flow getFlow();
}
