package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.accounts.AccountsSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.usecase.MegaUserInfoUseCase;
import oi.e_2;
import oi.h_2;

/**
 * Builds the AccountsSynchronizer through PassportAppModule.provideAccountsSynchronizer from seven
 * dependencies, among them the DatabaseHelper, the UiLanguageProvider and a
 * MemberAccountRepository.
 */
public final class AccountsUseCaseFactory implements e_2<AccountsSynchronizer> {
  private final PassportAppModule module;

  private final a_2<AccountsUpdater> accountsUpdaterProvider;

  private final a_2<TimeProviderImpl> timeProviderProvider;

  private final a_2<MegaUserInfoUseCase> megaUserInfoUseCaseProvider;

  private final a_2<DatabaseHelper> databaseHelperProvider;

  private final a_2<UiLanguageProvider> uiLanguageProviderProvider;

  private final a_2<ExperimentFlagResolver> experimentFlagResolverProvider;

  private final a_2<MemberAccountRepository> memberAccountRepositoryProvider;

  /**
   * Only stores the providers, so none of the seven dependencies is built until get() is called.
   */
  public AccountsUseCaseFactory(PassportAppModule module,
      a_2<AccountsUpdater> accountsUpdaterProvider,
      a_2<TimeProviderImpl> timeProviderProvider,
      a_2<MegaUserInfoUseCase> megaUserInfoUseCaseProvider,
      a_2<DatabaseHelper> databaseHelperProvider,
      a_2<UiLanguageProvider> uiLanguageProviderProvider,
      a_2<ExperimentFlagResolver> experimentFlagResolverProvider,
      a_2<MemberAccountRepository> memberAccountRepositoryProvider) {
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
   * Resolves in parameter order: accounts updater, time provider, user info use case, database
   * helper, UI language, flag resolver, member account repository. A throwing provider stops the
   * rest, so no synchronizer is produced.
   */
  @Override
  public AccountsSynchronizer get() {
    return provideAccountsUseCase(module, accountsUpdaterProvider.get(), timeProviderProvider.get(), megaUserInfoUseCaseProvider.get(), databaseHelperProvider.get(), uiLanguageProviderProvider.get(), experimentFlagResolverProvider.get(), memberAccountRepositoryProvider.get());
  }

  public static AccountsUseCaseFactory create(PassportAppModule module,
      a_2<AccountsUpdater> accountsUpdaterProvider,
      a_2<TimeProviderImpl> timeProviderProvider,
      a_2<MegaUserInfoUseCase> megaUserInfoUseCaseProvider,
      a_2<DatabaseHelper> databaseHelperProvider,
      a_2<UiLanguageProvider> uiLanguageProviderProvider,
      a_2<ExperimentFlagResolver> experimentFlagResolverProvider,
      a_2<MemberAccountRepository> memberAccountRepositoryProvider) {
    return new AccountsUseCaseFactory(module, accountsUpdaterProvider, timeProviderProvider, megaUserInfoUseCaseProvider, databaseHelperProvider, uiLanguageProviderProvider, experimentFlagResolverProvider, memberAccountRepositoryProvider);
  }

  /**
   * Static path for callers that already hold all seven values. They reach the module in the same
   * order, and since each parameter has its own type, a swap fails to compile.
   */
  public static AccountsSynchronizer provideAccountsUseCase(PassportAppModule instance,
      AccountsUpdater accountsUpdater, TimeProviderImpl timeProvider,
      MegaUserInfoUseCase megaUserInfoUseCase, DatabaseHelper databaseHelper,
      UiLanguageProvider uiLanguageProvider, ExperimentFlagResolver experimentFlagResolver,
      MemberAccountRepository memberAccountRepository) {
    return h_2.d(instance.provideAccountsSynchronizer(accountsUpdater, timeProvider, megaUserInfoUseCase, databaseHelper, uiLanguageProvider, experimentFlagResolver, memberAccountRepository));
  }
}
