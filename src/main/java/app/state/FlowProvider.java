/*
 * Provides three flows of untyped lists: primary, secondary and tertiary.
 */
package app.state;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    Flow<List<Object>> getPrimary();

    Flow<List<Object>> getSecondary();

    Flow<List<Object>> getTertiary();
}
