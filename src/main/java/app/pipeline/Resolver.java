/*
 * A single suspending call that takes a Continuation and returns Object, following Kotlin's
 * suspend convention.
 */
package app.pipeline;

import kotlin.coroutines.Continuation;

public interface Resolver {
    Object resolve(Continuation continuation);
}
