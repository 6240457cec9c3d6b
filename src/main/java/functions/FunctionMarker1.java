package functions;

import Bi.i_2;

/**
 * Marker interface extending i_2; it declares no methods of its own.
 */
public interface FunctionMarker1 extends i_2 {
}
