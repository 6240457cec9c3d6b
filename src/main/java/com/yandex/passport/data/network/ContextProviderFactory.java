package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.TimeProviderImpl;
import dagger.internal.Factory;

/**
 * Builds a new UserInfoResponseParser on each get(), around whatever TimeProviderImpl the provider
 * returns at that moment.
 */
public final class ContextProviderFactory implements e_2<GetUserInfoRequest.UserInfoResponseParser> {
    private final a_2<TimeProviderImpl> timeProvider;

    public ContextProviderFactory(a_2<TimeProviderImpl> timeProvider) {
        this.timeProvider = timeProvider;
    }

    public static ContextProviderFactory create(a_2<TimeProviderImpl> timeProvider) {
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
