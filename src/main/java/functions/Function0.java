package functions;

import kotlin.Function;

/**
 * A function that takes 0 arguments.
 */
public interface Function0<R> extends Function {
    /** Invokes the function. */
    R invoke();
}
