/*
 * Forwards every PassportApi call to baseApiImpl. The two Lazy helpers are built on first access,
 * and the auto-login one receives this wrapper rather than baseApiImpl.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.PassportApi
import com.yandex.passport.internal.autologin.AutoLoginPassportReporter

class DelegatingApi(private val baseApiImpl: BaseApiImpl) : PassportApi by baseApiImpl {

    private val autologinApi = lazy {
        AutoLoginPassportReporter(this, baseApiImpl.autoLoginDependencies)
    }

    private val accountsApi = lazy { IntentFactoryDelegate(baseApiImpl.intentFactory) }
}
