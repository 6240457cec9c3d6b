package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.AccountEnvironment;

/**
 * Lookups are keyed by uid, key or name, always within one AccountEnvironment.
 */
public interface AccountStore {
    /**
     * The await methods may block the calling thread and throw InterruptedException when
     * interrupted.
     */
    String awaitValueByUid(AccountEnvironment environment, long uid) throws InterruptedException;

    String awaitValueByUidOrThrow(AccountEnvironment environment, long uid) throws InterruptedException;

    String getFallbackValueByUid(AccountEnvironment environment, long uid);

    String getLegacyValueByUid(AccountEnvironment environment, long uid);

    /**
     * Only this lookup takes a boxed Long uid, so it alone accepts null.
     */
    String getNullableValueByUid(AccountEnvironment environment, Long uid);

    String getValueByKey(AccountEnvironment environment, String key);

    String getValueByName(AccountEnvironment environment, String name);

    String getValueByUid(AccountEnvironment environment, long uid);
}
