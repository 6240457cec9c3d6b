/*
 * Contract turning a query string into a LayerUpdateRequest.
 */
package resolver;

import app.io.LayerUpdateRequest;

public interface Resolver {
    LayerUpdateRequest resolve(String query);
}
