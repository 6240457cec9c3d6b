/*
 * Exposes a kotlinx StateFlow through getStateFlow for observers to collect.
 */
package com.yandex.passport.sloth.ui;

import kotlinx.coroutines.flow.StateFlow;

public interface StateFlowProvider {
    StateFlow getStateFlow();
}
