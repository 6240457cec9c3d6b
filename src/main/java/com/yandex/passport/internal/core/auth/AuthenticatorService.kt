package com.yandex.passport.internal.core.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.yandex.passport.internal.di.PassportDi

/** The system's binding to the library's account authenticator (the graph's [Authenticator]). */
class AuthenticatorService : Service() {

    override fun onBind(intent: Intent): IBinder? =
        PassportDi.getPassportProcessGlobalComponent().authenticator.iBinder
}
