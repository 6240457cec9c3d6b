/*
 * Declares one call that returns a device code String for an Environment and a Long uid.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.data.models.Environment;

public interface DeviceCodeFetcher {

    String fetchDeviceCode(Environment env, Long uid);
}
