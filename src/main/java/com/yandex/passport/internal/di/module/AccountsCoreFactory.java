package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.UidFeatureReporter;
import com.yandex.passport.internal.report.reporters.UidKeysReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import oi.e_2;
import oi.h_2;

/**
 * Supplies an AccountManagerHelper by passing the module and nine resolved dependencies to
 * PassportAppModule.provideAndroidAccountManagerHelper. Several field names do not match their
 * types; the type parameter of each field is what the code actually relies on.
 */
public final class AccountsCoreFactory implements e_2<AccountManagerHelper> {
  private final PassportAppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<MasterTokenEncrypter> accountsConfigProvider;

  private final a_2<EventReporter> analyticsProvider;

  private final a_2<UidKeysReporter> reportersProvider;

  private final a_2<PreferenceStorage> storageProvider;

  private final a_2<TimeProviderImpl> commonProvider;

  private final a_2<DeviceAuthApi> networkProvider;

  private final a_2<DatabaseHelper> databaseProvider;

  private final a_2<UidFeatureReporter> reporterProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so creating the factory never builds any
   * of its dependencies.
   */
  public AccountsCoreFactory(
      PassportAppModule module,
      a_2<Context> contextProvider,
      a_2<MasterTokenEncrypter> accountsConfigProvider,
      a_2<EventReporter> analyticsProvider,
      a_2<UidKeysReporter> reportersProvider,
      a_2<PreferenceStorage> storageProvider,
      a_2<TimeProviderImpl> commonProvider,
      a_2<DeviceAuthApi> networkProvider,
      a_2<DatabaseHelper> databaseProvider,
      a_2<UidFeatureReporter> reporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsConfigProvider = accountsConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.reportersProvider = reportersProvider;
    this.storageProvider = storageProvider;
    this.commonProvider = commonProvider;
    this.networkProvider = networkProvider;
    this.databaseProvider = databaseProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Asks every provider again on each call, in parameter order, because Java evaluates arguments
   * left to right. If one provider throws, the later ones are never asked and no helper is
   * returned.
   */
  @Override
  public AccountManagerHelper get() {
    return provideAccountsCore(module, contextProvider.get(), accountsConfigProvider.get(), analyticsProvider.get(), reportersProvider.get(), storageProvider.get(), commonProvider.get(), networkProvider.get(), databaseProvider.get(), reporterProvider.get());
  }

  public static AccountsCoreFactory create(PassportAppModule module,
      a_2<Context> contextProvider,
      a_2<MasterTokenEncrypter> accountsConfigProvider,
      a_2<EventReporter> analyticsProvider,
      a_2<UidKeysReporter> reportersProvider,
      a_2<PreferenceStorage> storageProvider,
      a_2<TimeProviderImpl> commonProvider,
      a_2<DeviceAuthApi> networkProvider,
      a_2<DatabaseHelper> databaseProvider,
      a_2<UidFeatureReporter> reporterProvider) {
    return new AccountsCoreFactory(module, contextProvider, accountsConfigProvider, analyticsProvider, reportersProvider, storageProvider, commonProvider, networkProvider, databaseProvider, reporterProvider);
  }

  /**
   * Lets callers that already hold all the dependencies skip the factory. Arguments go through
   * unchanged and in the same order.
   */
  public static AccountManagerHelper provideAccountsCore(PassportAppModule instance,
      Context context, MasterTokenEncrypter accountsConfig, EventReporter analytics,
      UidKeysReporter reporters, PreferenceStorage storage, TimeProviderImpl common,
      DeviceAuthApi network, DatabaseHelper database, UidFeatureReporter reporter) {
    return h_2.d(instance.provideAndroidAccountManagerHelper(context, accountsConfig, analytics, reporters, storage, common, network, database, reporter));
  }
}
