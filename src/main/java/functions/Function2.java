package functions;

import kotlin.Function;

/**
 * A function that takes 2 arguments.
 */
public interface Function2<P1, P2, R> extends Function {
    /** Invokes the function with the specified arguments. */
    R invoke(P1 p1, P2 p2);
}
