/*
 * Builds an AutoLoginUseCase from eight javax.inject.Provider dependencies and hands it out
 * through Dagger's Factory interface. create wraps the providers in a factory. get then pulls one
 * value from every provider, casts each to the type AutoLoginUseCase expects, and forwards them
 * through newInstance, which calls the constructor directly. The providers are raw, so the
 * compiler cannot check which provider feeds which argument. Only the position in the constructor,
 * the create call and get decides that.
 */
package com.yandex.passport.internal.autologin;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.badges.AssignedBadgesUseCase;
import com.yandex.passport.internal.badges.FetchBadgesUseCase;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.ModeEventReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;

import dagger.internal.Factory;

public final class AutoLoginFactory implements Factory {
    private final javax.inject.Provider accounts;

    /**
     * badgeRepository supplies the AssignedBadgesUseCase, as the cast in get shows.
     */
    private final javax.inject.Provider badgeRepository;

    /**
     * badgeManager supplies the FetchBadgesUseCase.
     */
    private final javax.inject.Provider badgeManager;

    private final javax.inject.Provider coroutineDispatchers;

    private final javax.inject.Provider reporter;

    private final javax.inject.Provider properties;

    private final javax.inject.Provider useCase;

    private final javax.inject.Provider storage;

    /**
     * Parameters arrive in the constructor order, not the field declaration order, and create and
     * get both follow this same order. If this list is reordered without matching create and get,
     * a provider is bound to the wrong slot, and that only shows up when a cast fails.
     */
    public AutoLoginFactory(javax.inject.Provider coroutineDispatchers, javax.inject.Provider storage, javax.inject.Provider properties, javax.inject.Provider reporter, javax.inject.Provider accounts, javax.inject.Provider badgeManager, javax.inject.Provider badgeRepository, javax.inject.Provider useCase) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.storage = storage;
        this.properties = properties;
        this.reporter = reporter;
        this.accounts = accounts;
        this.badgeManager = badgeManager;
        this.badgeRepository = badgeRepository;
        this.useCase = useCase;
    }

    @Override
    public AutoLoginUseCase get() {
        // All eight providers are asked again on each call, and a new AutoLoginUseCase is built
        // each time. A provider holding the wrong type fails here with ClassCastException. For
        // example, if the storage and properties providers were swapped, the PreferenceStorage
        // cast would throw on the first get.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchers.get(), (PreferenceStorage) this.storage.get(), (PassportProperties) this.properties.get(), (ModeEventReporter) this.reporter.get(), (AccountsRetriever) this.accounts.get(), (FetchBadgesUseCase) this.badgeManager.get(), (AssignedBadgesUseCase) this.badgeRepository.get(), (GetClientTokenUseCase) this.useCase.get());
    }

    public static AutoLoginFactory create(javax.inject.Provider coroutineDispatchers, javax.inject.Provider storage, javax.inject.Provider properties, javax.inject.Provider reporter, javax.inject.Provider accounts, javax.inject.Provider badgeManager, javax.inject.Provider badgeRepository, javax.inject.Provider useCase) {
        return new AutoLoginFactory(coroutineDispatchers, storage, properties, reporter, accounts, badgeManager, badgeRepository, useCase);
    }

    /**
     * Lets a caller that already holds the eight instances skip the providers; it forwards them
     * unchanged, in constructor order.
     */
    public static AutoLoginUseCase newInstance(CoroutineDispatchers coroutineDispatchers, PreferenceStorage storage, PassportProperties properties, ModeEventReporter reporter, AccountsRetriever accounts, FetchBadgesUseCase badgeManager, AssignedBadgesUseCase badgeRepository, GetClientTokenUseCase useCase) {
        return new AutoLoginUseCase(coroutineDispatchers, storage, properties, reporter, accounts, badgeManager, badgeRepository, useCase);
    }
}
