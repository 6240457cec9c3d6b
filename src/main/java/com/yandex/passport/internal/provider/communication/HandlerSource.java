/*
 * Contract through which callers obtain a HostPushTokenHandler, and HandlerComponent implements
 * it.
 */
package com.yandex.passport.internal.provider.communication;

public interface HandlerSource {

    HostPushTokenHandler getHandler();
}
