/*
 * Declares a handler that holds an ApiResult callback and executes a DeviceCommand with untyped
 * arguments.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.network.ApiResult;

public interface NetworkRequestHandler {

    void setCallback(ApiResult callback);

    void execute(Object args, DeviceCommand deviceCommand);
}
