/*
 * Operations the authorization UI exposes to the view model; each ViewAction in AuthSdkViewModel
 * calls exactly one of them.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.internal.ui.DomikError;

interface AuthSdkCallbacks {
  /**
   * Called by ResetAction when a new account is requested.
   */
  void showAccountChooser();

  void selectAccount(MasterAccount account);

  void showAuthorized(AuthResponse response, MasterAccount account);

  void showError(DomikError error, MasterAccount account);

  void showResult(AuthSdkGrant result);

  void finish();
}
