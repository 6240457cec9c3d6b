/*
 * Extends ProfileSource with an isValid check, so implementors must supply both ProfileSource's
 * members and that flag.
 */
package com.yandex.passport.api.internal;

import com.yandex.passport.api.ProfileSource;

public interface InternalAccount extends ProfileSource {

    boolean isValid();
}
