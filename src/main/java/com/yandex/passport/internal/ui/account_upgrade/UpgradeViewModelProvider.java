/*
 * Supplies an AccountUpgradeViewModel through a Dagger Factory, getting the upgrade use case
 * lazily from the injected Provider. Each get() call builds a new view model.
 */
package com.yandex.passport.internal.ui.account_upgrade;

import javax.inject.Provider;
import com.yandex.passport.internal.upgrader.UpgradeLaunchUseCase;
import dagger.internal.Factory;

public final class UpgradeViewModelProvider implements Factory {
  private final Provider upgraderProvider;

  public UpgradeViewModelProvider(Provider upgraderProvider) {
    this.upgraderProvider = upgraderProvider;
  }

  public static UpgradeViewModelProvider create(Provider upgraderProvider) {
    return new UpgradeViewModelProvider(upgraderProvider);
  }

  public static AccountUpgradeViewModel provideUpgradeViewModel(
      UpgradeLaunchUseCase upgrader) {
    return new AccountUpgradeViewModel(upgrader);
  }

  @Override
  public AccountUpgradeViewModel get() {
    // The use case is fetched at get() time, so each view model gets whatever instance the
    // provider returns then.
    return provideUpgradeViewModel((UpgradeLaunchUseCase) upgraderProvider.get());
  }
}
