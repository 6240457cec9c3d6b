/*
 * Drives PermissionManagerImpl through a Robolectric ComponentActivity to test the notification
 * permission round trip. The request appears as the activity's last requested permission; the test
 * then grants it, feeds the result back, and the suspended request completes with true.
 * activityWith hands the activity to the manager after create and before start. The second test
 * registers no activity, so asking returns false and refreshing throws PermissionException.
 */
package app.permission

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification permission asked through the activity AppActivity hands to the
 * permission manager (PermissionManager.getPermissionManager, as the app's containers create it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionManagerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Registers ComponentActivity with the package manager, builds it, and passes it to the
     * manager between create and start.
     */
    private fun activityWith(manager: PermissionManager): ComponentActivity {
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // As AppActivity.onCreate does, before the activity is started.
        manager.addListener(controller.get())
        return controller.start().resume().get()
    }

    @Test
    fun askingShowsTheSystemDialogAndReturnsTheAnswer() {
        val manager = PermissionManagerImpl(app)
        val activity = activityWith(manager)
        assertFalse(runBlocking { manager.checkPermission(Permission.REMOTE_NOTIFICATION) })

        // UNDISPATCHED runs the request on this thread until it first suspends. Its resumption
        // then goes to the Main dispatcher, which the main looper drives.
        val answer = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            manager.requestPermission(Permission.REMOTE_NOTIFICATION)
        }
        // Lets the request reach the activity before its recorded permission is read.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // The grant is recorded at the app level, and the result is then delivered to the
        // activity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED),
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Completion is checked before awaiting, so await only reads a finished result.
        assertTrue(answer.isCompleted)
        assertTrue(runBlocking { answer.await() })
        // Once granted, no dialog is needed.
        assertTrue(runBlocking { manager.requestPermission(Permission.REMOTE_NOTIFICATION) })
    }

    @Test
    fun withoutAnActivityAskingFailsAndRefreshingThrows() {
        val manager = PermissionManagerImpl(app)
        assertFalse(runBlocking { manager.requestPermission(Permission.REMOTE_NOTIFICATION) })
        // runCatching captures the exception thrown out of runBlocking so its type can be checked.
        val refresh = runCatching { runBlocking { manager.refreshPermission(Permission.REMOTE_NOTIFICATION) } }
        assertTrue(refresh.exceptionOrNull() is PermissionException)
    }
}
