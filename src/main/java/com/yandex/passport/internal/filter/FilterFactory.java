/*
 * Dagger factory that builds a new AccountFilterRepository from four providers, pulling one value
 * from each on every get call and handing them to createFilter in constructor order.
 */
package com.yandex.passport.internal.filter;

import com.yandex.passport.common.common.ClientInfo;

public final class FilterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider featureProvider;
    private final javax.inject.Provider uidProvider;
    private final javax.inject.Provider tagProvider;
    private final javax.inject.Provider extraProvider;

    /**
     * Providers are matched by position: the first must yield an AnalyticsTrackerWrapper, the
     * second a ClientInfo, the third a String and the fourth a VersionComparator; a mismatch
     * surfaces as a ClassCastException in get.
     */
    public FilterFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.featureProvider = provider;
        this.uidProvider = provider2;
        this.tagProvider = provider3;
        this.extraProvider = provider4;
    }

    public static FilterFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new FilterFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static path for callers that already hold all four values.
     */
    public static AccountFilterRepository createFilter(AnalyticsTrackerWrapper wrapper, ClientInfo info, String str, VersionComparator versionComparator) {
        return new AccountFilterRepository(wrapper, info, str, versionComparator);
    }

    @Override
    public AccountFilterRepository get() {
        return createFilter((AnalyticsTrackerWrapper) this.featureProvider.get(), (ClientInfo) this.uidProvider.get(), (String) this.tagProvider.get(), (VersionComparator) this.extraProvider.get());
    }
}
