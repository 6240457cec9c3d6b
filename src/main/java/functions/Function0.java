package functions;

import Bi.i_2;

/**
 * A function that takes 0 arguments.
 */
public interface Function0<R> extends i_2 {
    /** Invokes the function. */
    R invoke();
}
