package com.yandex.messenger.websdk.api

/**
 * Provide Messenger with authentication.
 */
public interface Authentication {
    /**
     * Send Messenger authentication.
     *
     * @param token identifier
     */
    public fun authenticate(token: String)
}
