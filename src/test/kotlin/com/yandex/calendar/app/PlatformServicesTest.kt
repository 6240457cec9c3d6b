package com.yandex.calendar.app

import android.app.Application
import android.content.Context
import android.os.Looper
import app.di5.SdkInitializer
import app.model.NetworkState
import app.network2.AppState
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.filter.FileSystemHolder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// The start's host (native graphics), as AndroidAppTest.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlatformServicesTest {

    // AndroidApp, or the application it starts on (SignedInStart).
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork().result.get(5, TimeUnit.SECONDS)
        stopAppGraph()
    }

    // At its start AndroidApp installs the platform's modules. With no user config yet (no
    // account), the observability flag counts as off: the persistence module is installed and its
    // file system set, mobile observability is not.
    @Test
    fun startInstallsPersistenceAndLeavesObservabilityOff() {
        val platform = app.getSharedPreferences("yx360_platform_preferences", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 30_000
        while (!platform.contains("module_version_android_persistence") && System.currentTimeMillis() < deadline) {
            // The start first asks the account library whether an account is signed in; its calls hop to the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(platform.contains("module_version_android_persistence"))
        FileSystemHolder.getFileSystem()
        assertFalse(platform.contains("module_version_mobile_observability"))
    }

    // A start with an account signed in, whose user config at the stand-in turns
    // mobile observability on, installs the observability module once the config has come, and
    // the remote-log request path starts for the account: its first request (the datasync
    // snapshot) goes to the cloud host (here to a loopback proxy that refuses it).
    @Test
    @Config(application = SignedInStart::class, instrumentedPackages = ["observability.start"])
    fun signedInStartWithTheFlagOnStartsObservability() = try {
        val platform = app.getSharedPreferences("yx360_platform_preferences", Context.MODE_PRIVATE)
        // The host reports its connection, as its network receiver does; the user config is fetched then.
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.WIFI)
        val asked = SignedInStart.RefusingProxy.asked
        val deadline = System.currentTimeMillis() + 30_000
        while (asked.none { it.startsWith("CONNECT cloud-api.") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(platform.contains("module_version_mobile_observability"))
        assertTrue(asked.toString(), asked.any { it.startsWith("CONNECT cloud-api.") })
    } finally {
        java.net.ProxySelector.setDefault(SignedInStart.RefusingProxy.previous)
    }
}
