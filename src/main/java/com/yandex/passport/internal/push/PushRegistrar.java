package com.yandex.passport.internal.push;

import com.yandex.passport.api.PushPlatform;
import com.yandex.passport.internal.entities.Uid;

/**
 * Each method takes a trailing continuation and returns an untyped Object.
 */
public interface PushRegistrar {

    Object onPushMessage(Uid uid, Hi.f_2 continuation);

    Object onPushToken(Uid uid, Hi.f_2 continuation);

    Object onPushAction(PushPlatform pushPlatform, String str, Hi.f_2 continuation);
}
