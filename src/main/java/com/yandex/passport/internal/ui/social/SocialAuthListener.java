/*
 * Receives the outcome of a social login: one call carries two flags, the configuration and the
 * account, and a second call reports an updated master account.
 */
package com.yandex.passport.internal.ui.social;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;

/**
 * Callbacks for the result of social authorization.
 */
public interface SocialAuthListener {

    void onSocialResult(
            boolean justAuthorized,
            SocialConfiguration socialConfiguration,
            boolean newAccount,
            MasterAccount masterAccount);

    void onAccountChanged(MasterAccount updatedMasterAccount);
}
