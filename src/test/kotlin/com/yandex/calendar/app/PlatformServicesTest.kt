package com.yandex.calendar.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.filter.FileSystemHolder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// The start's host (native graphics), as AndroidAppTest.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlatformServicesTest {

    private val app = ApplicationProvider.getApplicationContext<AndroidApp>()

    @After
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork().result.get(5, TimeUnit.SECONDS)
        stopKoin()
    }

    // Job 2: at its start AndroidApp installs the platform's modules. With no user config yet (no
    // account), the observability flag counts as off: the persistence module is installed and its
    // file system set, mobile observability is not.
    @Test
    fun startInstallsPersistenceAndLeavesObservabilityOff() {
        val platform = app.getSharedPreferences("yx360_platform_preferences", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 30_000
        while (!platform.contains("module_version_android_persistence") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(platform.contains("module_version_android_persistence"))
        FileSystemHolder.getFileSystem()
        assertFalse(platform.contains("module_version_mobile_observability"))
    }
}
