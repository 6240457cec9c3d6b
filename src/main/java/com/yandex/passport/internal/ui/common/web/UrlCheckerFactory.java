/*
 * Supplies the UrlChecker binding with its one implementation, WhiteListUrlChecker, so callers
 * depend only on the interface.
 */
package com.yandex.passport.internal.ui.common.web;

import com.yandex.passport.internal.config.WhiteListStorage;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.sloth.AgreementProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the process graph's url checker from the config's white list, the agreement pages and the
 * library's server addresses; each get() reads the three providers again.
 */
public final class UrlCheckerFactory implements Factory<UrlChecker> {
    /**
     * The three sources the checker consults: the stored white-list pattern, the agreement pages
     * and the server addresses. They are held unresolved until get().
     */
    private final Provider<WhiteListStorage> whiteListStorageProvider;
    private final Provider<AgreementProvider> agreementProvider;
    private final Provider<FrontendUrls> frontendUrlsProvider;

    public UrlCheckerFactory(Provider<WhiteListStorage> whiteListStorageProvider, Provider<AgreementProvider> agreementProvider, Provider<FrontendUrls> frontendUrlsProvider) {
        this.whiteListStorageProvider = whiteListStorageProvider;
        this.agreementProvider = agreementProvider;
        this.frontendUrlsProvider = frontendUrlsProvider;
    }

    @Override
    public UrlChecker get() {
        // Returns a new WhiteListUrlChecker on each call. Nothing is kept here, so a single shared
        // checker would need the graph to keep it.
        return newInstance(whiteListStorageProvider.get(), agreementProvider.get(), frontendUrlsProvider.get());
    }

    public static UrlCheckerFactory create(Provider<WhiteListStorage> whiteListStorageProvider, Provider<AgreementProvider> agreementProvider, Provider<FrontendUrls> frontendUrlsProvider) {
        return new UrlCheckerFactory(whiteListStorageProvider, agreementProvider, frontendUrlsProvider);
    }

    /**
     * The declared return type is the interface, so the internal WhiteListUrlChecker class does
     * not show through to callers.
     */
    public static UrlChecker newInstance(WhiteListStorage whiteListStorage, AgreementProvider agreementProvider, FrontendUrls frontendUrls) {
        return new WhiteListUrlChecker(whiteListStorage, agreementProvider, frontendUrls);
    }
}
