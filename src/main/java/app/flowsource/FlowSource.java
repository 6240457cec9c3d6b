/*
 * A contract exposing a single StateFlow whose element type is left raw.
 */
package app.flowsource;

import kotlinx.coroutines.flow.StateFlow;

public interface FlowSource {
    StateFlow getState();
}
