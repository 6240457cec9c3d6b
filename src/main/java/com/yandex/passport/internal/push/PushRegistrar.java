package com.yandex.passport.internal.push;

import com.yandex.passport.api.PushPlatform;
import com.yandex.passport.internal.entities.Uid;

/**
 * Each method takes a trailing continuation and returns an untyped Object.
 */
public interface PushRegistrar {

    Object onPushMessage(Uid uid, kotlin.coroutines.Continuation continuation);

    Object onPushToken(Uid uid, kotlin.coroutines.Continuation continuation);

    Object onPushAction(PushPlatform pushPlatform, String str, kotlin.coroutines.Continuation continuation);
}
