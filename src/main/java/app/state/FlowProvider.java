package app.state;

import kotlinx.coroutines.flow.Flow;

/**
 * Three separate Flows, and nothing here orders or relates their emissions.
 */
public interface FlowProvider {
    Flow getPrimary();

    Flow getSecondary();

    Flow getTertiary();
}
