/*
 * Applies an update-properties API call to the shared properties state and returns the outcome as
 * a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.properties.PropertiesState

internal class PropertyUpdatePerformer(
    private val propertyUpdater: PropertiesState,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        return performPropertyUpdate(method as ApiMethod.UpdatePropertiesMethod)
    }

    /**
     * Exceptions from update are captured in the returned Result rather than thrown, and are
     * logged at debug level only when logging is enabled.
     */
    fun performPropertyUpdate(method: ApiMethod.UpdatePropertiesMethod) = runCatching {
        propertyUpdater.update(method.updateableProperties)
    }.onFailure { exception ->
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onFailure $exception")
        }
    }
}
