/*
 * Callback that receives the result of the SAML SSO step as an auth track together with the
 * signed-in master account.
 */
package com.yandex.passport.internal.ui.domik.samlsso;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.ui.domik.AuthTrack;

public interface SamlSsoCallback {

    void onSamlSsoResult(AuthTrack authTrack, MasterAccount masterAccount);
}
