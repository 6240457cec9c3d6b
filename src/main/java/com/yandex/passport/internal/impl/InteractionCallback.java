/*
 * Callback with two outcomes: failure carrying a RuntimeException, or plain completion.
 */
package com.yandex.passport.internal.impl;

public interface InteractionCallback {
    void onFailure(RuntimeException e);
    void onComplete();
}
