/*
 * Receives either a cancellation or a social login result made of two flags, the
 * SocialConfiguration used and the resulting MasterAccount.
 */
package com.yandex.passport.internal.ui.social;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;

public interface SocialAuthResultListener {

    void onCancel();

    void onSocialResult(boolean freshlyLoggedIn,
                        SocialConfiguration configuration,
                        boolean withPassword,
                        MasterAccount masterAccount);

}
