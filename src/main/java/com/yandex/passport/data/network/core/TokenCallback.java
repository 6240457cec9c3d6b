package com.yandex.passport.data.network.core;

public interface TokenCallback {
    /**
     * error comes before trackId; both are Strings, so a swapped call still compiles.
     */
    void onFailure(String error, String trackId);

    void onSuccess(String trackId);
}
