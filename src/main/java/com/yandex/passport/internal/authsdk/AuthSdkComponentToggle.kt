/*
 * Enables or disables a fixed component of the host app depending on whether the app's package
 * name appears in the AUTH_SDK_PACKAGES flag value. The work runs as a coroutine on the app scope
 * with the default dispatcher, so the call returns at once and the change lands later. The
 * coroutine reads the flag and compares the wanted state with the PackageManager's current
 * setting, writing only when the two differ.
 */
package com.yandex.passport.internal.authsdk

import android.content.ComponentName
import android.content.pm.PackageManager
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.flags.AnnouncingFlag
import kotlinx.coroutines.launch

internal object AuthSdkComponentToggle {

    fun updateAuthSdkEnabled(component: PassportProcessGlobalComponent) {
        component.coroutineScopes.appScope.launch(component.coroutineDispatchers.default){
            val enabledPackages = component.flagRepository.get(AnnouncingFlag.AUTH_SDK_PACKAGES)
            val context = component.applicationContext
            val ctx = context
            val packageName = context.packageName

            // An app absent from the list gets the component disabled, e.g. a list holding only
            // "a.b" while running as "c.d" gives disabled.
            val isDisabledForApp = !enabledPackages.contains(packageName)

            val notExportedState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED

            val exportedState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED

            // The class name is resolved inside the app's own package, so each host app toggles
            // its own copy.
            val authSdkBindOnlyByComponentName =
                ComponentName(packageName,"com.yandex.passport.AuthSdk")

            val packageManager = ctx.getPackageManager()
            // A component never toggled reports COMPONENT_ENABLED_STATE_DEFAULT, which equals
            // neither target, so the first run always writes an explicit state.
            val currentSetting = packageManager.getComponentEnabledSetting(authSdkBindOnlyByComponentName)

            val newState = if (isDisabledForApp) {
                // если АвторизацияSDK отключена - публичный экспорт компонента с action выключаем
                notExportedState
            } else {
                // если АвторизацияSDK включена - публичный экспорт компонента с action включаем
                exportedState
            }

            // Если текущее состояние не соответствует новому, меняем его
            if (currentSetting != newState) {
                // DONT_KILL_APP keeps the app's process running while the component state changes.
                packageManager.setComponentEnabledSetting(
                    authSdkBindOnlyByComponentName, newState, PackageManager.DONT_KILL_APP
                )
            }
        }

    }
}
