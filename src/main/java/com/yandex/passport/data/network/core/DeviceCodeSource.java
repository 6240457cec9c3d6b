package com.yandex.passport.data.network.core;

public interface DeviceCodeSource {

    /**
     * Takes no environment or uid, unlike DeviceCodeFetcher.fetchDeviceCode.
     */
    String getDeviceCode();
}
