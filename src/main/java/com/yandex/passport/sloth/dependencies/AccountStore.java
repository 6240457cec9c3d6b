/*
 * URL lookups per AccountEnvironment, keyed by a uid, client id or browser name.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.AccountEnvironment;

public interface AccountStore {
    /**
     * The passport and account URLs may block the calling thread and throw InterruptedException
     * when interrupted.
     */
    String getPassportUrl(AccountEnvironment environment, long uid) throws InterruptedException;

    String getAccountUrl(AccountEnvironment environment, long uid) throws InterruptedException;

    /**
     * Unlike the two above, the remaining lookups declare no checked InterruptedException.
     */
    String getSocialUrl(AccountEnvironment environment, long uid);

    String getRegistrationUrl(AccountEnvironment environment, long uid);

    /**
     * Only getNullableUrl takes a boxed Long, so it alone can receive a null uid.
     */
    String getNullableUrl(AccountEnvironment environment, Long uid);

    String getClientUrl(AccountEnvironment environment, String clientId);

    String getBrowserUrl(AccountEnvironment environment, String browserName);

    String getUidUrl(AccountEnvironment environment, long uid);
}
