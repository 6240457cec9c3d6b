package com.yandex.passport.sloth.dependencies;

/**
 * Takes only a kotlin.coroutines.Continuation and returns Object; the implementation fixes the real type.
 */
public interface SuspendProvider {
    Object provide(kotlin.coroutines.Continuation continuation);
}
