/*
 * Contract that runs work for a given PushPlatform and returns its result through a Kotlin
 * coroutine Continuation.
 */
package com.yandex.passport.internal.provider.communication;

import com.yandex.passport.api.PushPlatform;

public interface RequestExecutor {

    Object execute(PushPlatform platform, kotlin.coroutines.Continuation continuation);
}
