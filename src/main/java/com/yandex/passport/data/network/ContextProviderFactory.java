/*
 * Builds a GetUserInfoRequest.UserInfoResponseParser around a TimeProviderImpl for Dagger. The
 * provider is stored at construction and asked for a value on every get(), so each call returns a
 * new parser built from whatever time provider it hands back.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.TimeProviderImpl;
import dagger.internal.Factory;

public final class ContextProviderFactory implements Factory<GetUserInfoRequest.UserInfoResponseParser> {
    private final Provider<TimeProviderImpl> timeProvider;

    public ContextProviderFactory(Provider<TimeProviderImpl> timeProvider) {
        this.timeProvider = timeProvider;
    }

    public static ContextProviderFactory create(Provider<TimeProviderImpl> timeProvider) {
        return new ContextProviderFactory(timeProvider);
    }

    public static GetUserInfoRequest.UserInfoResponseParser newInstance(TimeProviderImpl timeProviderImpl) {
        return new GetUserInfoRequest.UserInfoResponseParser(timeProviderImpl);
    }

    @Override
    public GetUserInfoRequest.UserInfoResponseParser get() {
        return newInstance(this.timeProvider.get());
    }
}
