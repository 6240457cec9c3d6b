/*
 * Adds getToken on top of InternalAccount, so an implementor must also provide isValid and
 * ProfileSource's members.
 */
package com.yandex.passport.api.limited;

import com.yandex.passport.api.internal.InternalAccount;

public interface LimitedAccount extends InternalAccount {

    String getToken();
}
