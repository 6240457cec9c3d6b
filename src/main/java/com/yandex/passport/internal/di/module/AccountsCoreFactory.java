/*
 * Supplies the AccountManagerHelper for injection by resolving nine collaborators from their
 * providers and passing them, with the PassportAppModule, to the module's
 * provideAndroidAccountManagerHelper. The injector can build a factory through create() and call
 * get() each time it needs a helper. It can also call the static provideAccountsCore directly when
 * it already holds resolved values. Both paths end in the same module call and the same non-null
 * check.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps only the module and the providers and never stores a built helper, so any sharing of one
 * AccountManagerHelper instance must come from the providers or the enclosing component.
 */
public final class AccountsCoreFactory implements Factory<AccountManagerHelper> {
  private final PassportAppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the MasterTokenEncrypter that becomes the third argument of the module call; its
   * place in get() must line up with the third parameter of provideAccountsCore.
   */
  private final Provider<MasterTokenEncrypter> accountsConfigProvider;

  private final Provider<EventReporter> analyticsProvider;

  private final Provider<UidKeysReporter> reportersProvider;

  private final Provider<PreferenceStorage> storageProvider;

  private final Provider<TimeProviderImpl> commonProvider;

  private final Provider<DeviceAuthApi> networkProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<UidFeatureReporter> reporterProvider;

  public AccountsCoreFactory(
      PassportAppModule module,
      Provider<Context> contextProvider,
      Provider<MasterTokenEncrypter> accountsConfigProvider,
      Provider<EventReporter> analyticsProvider,
      Provider<UidKeysReporter> reportersProvider,
      Provider<PreferenceStorage> storageProvider,
      Provider<TimeProviderImpl> commonProvider,
      Provider<DeviceAuthApi> networkProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<UidFeatureReporter> reporterProvider) {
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
   * Calls every provider's get() on each invocation, left to right in argument order, before the
   * module runs; if one provider throws, the later providers are not called and the module is not
   * called.
   */
  @Override
  public AccountManagerHelper get() {
    return provideAccountsCore(module, contextProvider.get(), accountsConfigProvider.get(), analyticsProvider.get(), reportersProvider.get(), storageProvider.get(), commonProvider.get(), networkProvider.get(), databaseProvider.get(), reporterProvider.get());
  }

  /**
   * Does the same as the constructor, giving a static entry point that takes the module and
   * providers in the same order.
   */
  public static AccountsCoreFactory create(PassportAppModule module,
      Provider<Context> contextProvider,
      Provider<MasterTokenEncrypter> accountsConfigProvider,
      Provider<EventReporter> analyticsProvider,
      Provider<UidKeysReporter> reportersProvider,
      Provider<PreferenceStorage> storageProvider,
      Provider<TimeProviderImpl> commonProvider,
      Provider<DeviceAuthApi> networkProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<UidFeatureReporter> reporterProvider) {
    return new AccountsCoreFactory(module, contextProvider, accountsConfigProvider, analyticsProvider, reportersProvider, storageProvider, commonProvider, networkProvider, databaseProvider, reporterProvider);
  }

  /**
   * Lets a caller that already holds all nine resolved dependencies build the helper without a
   * factory instance; the arguments reach provideAndroidAccountManagerHelper in the order they are
   * declared here.
   */
  public static AccountManagerHelper provideAccountsCore(PassportAppModule instance,
      Context context, MasterTokenEncrypter accountsConfig, EventReporter analytics,
      UidKeysReporter reporters, PreferenceStorage storage, TimeProviderImpl common,
      DeviceAuthApi network, DatabaseHelper database, UidFeatureReporter reporter) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws NullPointerException
    // when the module returns null, so a null helper never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidAccountManagerHelper(context, accountsConfig, analytics, reporters, storage, common, network, database, reporter));
  }
}
