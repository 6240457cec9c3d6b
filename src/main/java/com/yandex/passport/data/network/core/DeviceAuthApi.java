package com.yandex.passport.data.network.core;

import kotlin.coroutines.Continuation;

public interface DeviceAuthApi {

    /**
     * cdf comes before code; both are Strings, so a swap still compiles.
     */
    Object commitDeviceAuthorization(String cdf, String code, Continuation<? super Object> $completion);

    Object submitDeviceAuthorization(String cdf, String code, Continuation<? super String> $completion);

    Object sendAuthToTrack(String trackId, Continuation<? super String> $completion);
}
