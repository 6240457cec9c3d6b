package com.yandex.passport.data.network.core;

public interface TokenCallback {
    /**
     * token comes before uid; both are Strings, so a swapped call still compiles.
     */
    void onSuccess(String token, String uid);

    void onFailure(String errorCode);
}
