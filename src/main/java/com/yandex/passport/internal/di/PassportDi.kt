package com.yandex.passport.internal.di

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent

/**
 * Holds the library's process-wide component once the library is initialised in this process;
 * screens, services and providers take their dependencies from it.
 */
object PassportDi {

    @Volatile
    private var component: PassportProcessGlobalComponent? = null

    @JvmStatic
    val isInitialized: Boolean
        get() = component != null

    /**
     * Throws IllegalStateException before the library is initialised.
     */
    @JvmStatic
    fun getPassportProcessGlobalComponent(): PassportProcessGlobalComponent =
        checkNotNull(component) { "Passport is not initialized in this process" }

    /**
     * A later call replaces the component, so the last initialisation wins.
     */
    @JvmStatic
    fun setComponent(component: PassportProcessGlobalComponent) {
        this.component = component
    }
}
