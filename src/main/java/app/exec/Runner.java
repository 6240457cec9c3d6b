package app.exec;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface Runner {
    /**
     * Takes a continuation as its last argument and returns an untyped Object.
     */
    Object run(List list, Continuation continuation);
}
