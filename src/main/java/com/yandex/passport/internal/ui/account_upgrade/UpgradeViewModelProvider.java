package com.yandex.passport.internal.ui.account_upgrade;

import Ai.a_2;
import com.yandex.passport.internal.upgrader.UpgradeLaunchUseCase;
import oi.e_2;

/**
 * Factory that builds a new AccountUpgradeViewModel on every get(), taking the upgrade use case
 * from the injected provider.
 */
public final class UpgradeViewModelProvider implements e_2 {
  private final a_2 upgraderProvider;

  public UpgradeViewModelProvider(a_2 upgraderProvider) {
    this.upgraderProvider = upgraderProvider;
  }

  public static UpgradeViewModelProvider create(a_2 upgraderProvider) {
    return new UpgradeViewModelProvider(upgraderProvider);
  }

  public static AccountUpgradeViewModel provideUpgradeViewModel(
      UpgradeLaunchUseCase upgrader) {
    return new AccountUpgradeViewModel(upgrader);
  }

  @Override
  public AccountUpgradeViewModel get() {
    // The provider result is cast without a check, so a wrongly bound type fails here with
    // ClassCastException.
    return provideUpgradeViewModel((UpgradeLaunchUseCase) upgraderProvider.get());
  }
}
