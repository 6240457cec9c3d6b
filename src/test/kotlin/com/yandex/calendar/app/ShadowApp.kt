package com.yandex.calendar.app

import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The test host's start of AndroidApp (robolectric.properties names it). On a device the manifest's
 * androidx.startup InitializationProvider runs WorkManagerInitializer (WorkManager with the default
 * configuration) before Application.onCreate; Robolectric installs no manifest provider, so this
 * does the same first. One sandbox hosts many starts: each gets its own, as a new process would.
 * (An object has one shadow: this one stands for Robolectric's ShadowApplication too.)
 */
@Implements(AndroidApp::class)
class ShadowApp : ShadowApplication() {
    @RealObject private lateinit var app: AndroidApp

    @Implementation
    fun onCreate() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        reflector(AppOnCreate::class.java, app).onCreate()
    }

    @ForType(AndroidApp::class)
    interface AppOnCreate {
        @Direct fun onCreate()
    }
}
