/*
 * Suspending lookup that loads an account for a Uid and a string value.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.Uid;

public interface AccountLoader {
    Object load(Uid uid, String value, kotlin.coroutines.Continuation continuation);
}
