package com.yandex.passport.sloth.dependencies;

/**
 * Takes only a Hi.f_2 and returns Object; the implementation fixes the real type.
 */
public interface SuspendProvider {
    Object provide(Hi.f_2 continuation);
}
