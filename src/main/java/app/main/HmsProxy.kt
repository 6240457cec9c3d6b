/*
 * Obtains a Huawei push token. tokenFlow first checks whether HMS Core is available and emits null
 * if it is not. Otherwise it calls fetchToken on the IO dispatcher. fetchToken logs any failure
 * and rethrows it as HmsTokenException. autoInit is a separate entry point that does not depend on
 * the other two.
 */
package app.main

import android.content.Context
import android.util.Log

import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.aaid.init.AutoInitHelper
import com.huawei.hms.api.HuaweiApiAvailability

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object HmsProxy {

    @JvmStatic
    fun autoInit(context: Context) {
        AutoInitHelper.doAutoInit(context)
    }

    private fun isHuaweiAvailable(context: Context): Boolean {
        return HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == 0
    }

    @Throws(HmsTokenException::class)
    fun fetchToken(context: Context): String = runCatching {
        HmsInstanceId.getInstance(context).getToken("appid=YOUR_APP_ID", "HCM")
    }
        .getOrElse {
            Log.e("HmsProxy", "Failed to get HMS token: " + it.message)
            // Any throwable is replaced by HmsTokenException built from its message alone, so a
            // null message stays null.
            throw HmsTokenException(it.message)
        }

    fun tokenFlow(context: Context): Flow<String?> = flow {

        if (!isHuaweiAvailable(context)) {
            Log.d("HmsProxy", "HMS Core not available — skipping token fetch")
            // The flow completes after this single null and never attempts a fetch.
            emit(null)
            return@flow
        }

        val token = withContext(Dispatchers.IO) {
            // The HmsTokenException thrown by fetchToken is caught here, so a failed fetch emits
            // null instead of failing the flow.
            runCatching { fetchToken(context) }.getOrNull()
        }
        emit(token)
    }
}
