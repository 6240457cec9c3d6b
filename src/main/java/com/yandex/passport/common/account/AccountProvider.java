/*
 * Single-method interface returning a Uid; implementors decide where that value comes from.
 */
package com.yandex.passport.common.account;

public interface AccountProvider {
    Uid getAccountInfo();
}
