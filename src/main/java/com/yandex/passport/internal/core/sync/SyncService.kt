/*
 * Declares a bound service that returns the sync adapter binder held by the process-wide Passport
 * DI component, and whose lifecycle callbacks only log.
 */
package com.yandex.passport.internal.core.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.di.PassportDi

public class SyncService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return try {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "onBind: intent=$intent")
            }
            // The component and its binder are fetched on every bind, not cached in the service.
            PassportDi.getPassportProcessGlobalComponent().syncAdapter.syncAdapterBinder
        } catch (e: Exception) {
            if (PassportLogger.isEnabled()) {
                PassportLogger.error("", e)
            }
            // Any failure while getting the binder is logged and turned into a null binder, so the
            // bind gets no interface and the exception does not leave onBind.
            null
        }
    }

    override fun onCreate() {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onCreate")
        }
    }

    override fun onDestroy() {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onDestroy")
        }
    }
}
