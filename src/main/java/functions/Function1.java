package functions;

import Bi.i_2;

/**
 * A function that takes 1 argument.
 */
public interface Function1<P1, R> extends i_2 {
    /** Invokes the function with the specified argument. */
    R invoke(P1 p1);
}
