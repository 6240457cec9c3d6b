package functions;

import kotlin.Function;

/**
 * Marker interface extending kotlin.Function; it declares no methods of its own.
 */
public interface FunctionMarker5 extends Function {
}
