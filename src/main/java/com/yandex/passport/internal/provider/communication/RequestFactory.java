/*
 * Singleton whose createRequest returns a new ItemList on every call, and ConfigProvider uses it.
 */
package com.yandex.passport.internal.provider.communication;

public final class RequestFactory {

    public static final RequestFactory INSTANCE = new RequestFactory();

    private RequestFactory() {
    }

    public final ItemList createRequest() {
        return new ItemList();
    }
}
