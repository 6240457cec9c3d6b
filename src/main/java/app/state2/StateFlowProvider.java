/*
 * Exposes a read-only StateFlow of values of type T.
 */
package app.state2;

import kotlinx.coroutines.flow.StateFlow;

public interface StateFlowProvider<T> {
    StateFlow<T> getState();
}
