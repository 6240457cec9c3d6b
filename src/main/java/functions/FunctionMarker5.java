package functions;

import kotlin.Function;

/**
 * Marker interface extending i_2; it declares no methods of its own.
 */
public interface FunctionMarker5 extends Function {
}
