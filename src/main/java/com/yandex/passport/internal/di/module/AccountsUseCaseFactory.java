/*
 * Builds the AccountsSynchronizer by resolving seven dependencies and forwarding them with the
 * PassportAppModule to its provideAccountsSynchronizer method. The inputs include an
 * AccountsUpdater, a clock, a MegaUserInfoUseCase, the database helper, the UI language,
 * experiment flags and a MemberAccountRepository. get() resolves the providers and hands off to
 * the static provideAccountsUseCase, which also serves callers that resolve the values themselves.
 * The factory holds no synchronizer of its own.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.accounts.AccountsSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() call yields whatever provideAccountsSynchronizer returns for freshly resolved
 * arguments; the factory itself caches nothing between calls.
 */
public final class AccountsUseCaseFactory implements Factory<AccountsSynchronizer> {
  private final PassportAppModule module;

  private final Provider<AccountsUpdater> accountsUpdaterProvider;

  /**
   * Supplies the TimeProviderImpl, the same type CommonConfigFactory produces through the module's
   * provideClock.
   */
  private final Provider<TimeProviderImpl> timeProviderProvider;

  private final Provider<MegaUserInfoUseCase> megaUserInfoUseCaseProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Supplies the UiLanguageProvider, the type UiLanguageFactory produces from a LanguageProvider.
   */
  private final Provider<UiLanguageProvider> uiLanguageProviderProvider;

  private final Provider<ExperimentFlagResolver> experimentFlagResolverProvider;

  private final Provider<MemberAccountRepository> memberAccountRepositoryProvider;

  public AccountsUseCaseFactory(PassportAppModule module,
      Provider<AccountsUpdater> accountsUpdaterProvider,
      Provider<TimeProviderImpl> timeProviderProvider,
      Provider<MegaUserInfoUseCase> megaUserInfoUseCaseProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UiLanguageProvider> uiLanguageProviderProvider,
      Provider<ExperimentFlagResolver> experimentFlagResolverProvider,
      Provider<MemberAccountRepository> memberAccountRepositoryProvider) {
    this.module = module;
    this.accountsUpdaterProvider = accountsUpdaterProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.megaUserInfoUseCaseProvider = megaUserInfoUseCaseProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.uiLanguageProviderProvider = uiLanguageProviderProvider;
    this.experimentFlagResolverProvider = experimentFlagResolverProvider;
    this.memberAccountRepositoryProvider = memberAccountRepositoryProvider;
  }

  /**
   * Resolves all seven providers in declaration order before calling the module; an exception from
   * any provider stops resolution there and no synchronizer is built.
   */
  @Override
  public AccountsSynchronizer get() {
    return provideAccountsUseCase(module, accountsUpdaterProvider.get(), timeProviderProvider.get(), megaUserInfoUseCaseProvider.get(), databaseHelperProvider.get(), uiLanguageProviderProvider.get(), experimentFlagResolverProvider.get(), memberAccountRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor; the provider order here must match the constructor's and the
   * one in provideAccountsUseCase.
   */
  public static AccountsUseCaseFactory create(PassportAppModule module,
      Provider<AccountsUpdater> accountsUpdaterProvider,
      Provider<TimeProviderImpl> timeProviderProvider,
      Provider<MegaUserInfoUseCase> megaUserInfoUseCaseProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UiLanguageProvider> uiLanguageProviderProvider,
      Provider<ExperimentFlagResolver> experimentFlagResolverProvider,
      Provider<MemberAccountRepository> memberAccountRepositoryProvider) {
    return new AccountsUseCaseFactory(module, accountsUpdaterProvider, timeProviderProvider, megaUserInfoUseCaseProvider, databaseHelperProvider, uiLanguageProviderProvider, experimentFlagResolverProvider, memberAccountRepositoryProvider);
  }

  /**
   * The static path used both by get() and by callers with resolved values; it does nothing
   * besides forward the arguments and check the result.
   */
  public static AccountsSynchronizer provideAccountsUseCase(PassportAppModule instance,
      AccountsUpdater accountsUpdater, TimeProviderImpl timeProvider,
      MegaUserInfoUseCase megaUserInfoUseCase, DatabaseHelper databaseHelper,
      UiLanguageProvider uiLanguageProvider, ExperimentFlagResolver experimentFlagResolver,
      MemberAccountRepository memberAccountRepository) {
    // A null from provideAccountsSynchronizer makes checkNotNullFromProvides throw
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountsSynchronizer(accountsUpdater, timeProvider, megaUserInfoUseCase, databaseHelper, uiLanguageProvider, experimentFlagResolver, memberAccountRepository));
  }
}
