/*
 * Single-method clock abstraction; TimeProviderImpl answers it with System.currentTimeMillis().
 */
package com.yandex.passport.common;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
