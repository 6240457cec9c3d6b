package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks for permissions through the activity last given to addListener: the system dialog's answer
 * completes the waiting request. One request is in flight at a time; a new one replaces it and the
 * replaced one gets false.
 */
internal class PermissionManagerImpl(private val applicationContext: Context) : PermissionManager {

    private var activity: WeakReference<ComponentActivity>? = null
    private var launcher: ActivityResultLauncher<String>? = null
    private var pending: PermissionRequest? = null

    override suspend fun checkPermission(permission: Permission): Boolean = isGranted(permission)

    override suspend fun requestPermission(permission: Permission): Boolean {
        if (isGranted(permission)) return true
        return runCatching { launch(permission) }.getOrDefault(false)
    }

    /**
     * Asks again even when the permission was refused before; throws when no activity can show the
     * dialog.
     */
    override suspend fun refreshPermission(permission: Permission): Boolean {
        if (isGranted(permission)) return true
        return launch(permission)
    }

    override fun reset() {
        pending?.callback?.invoke(Result.success(false))
        pending = null
    }

    /**
     * Registers the permission dialog with the activity; must be called before it is started.
     */
    override fun addListener(listener: ComponentActivity) {
        activity = WeakReference(listener)
        launcher = listener.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val request = pending
            pending = null
            request?.callback?.invoke(Result.success(granted))
        }
    }

    private fun isGranted(permission: Permission): Boolean {
        if (Build.VERSION.SDK_INT < permission.sinceSdk) return true
        return ContextCompat.checkSelfPermission(applicationContext, permission.manifestName) ==
            PackageManager.PERMISSION_GRANTED
    }

    private suspend fun launch(permission: Permission): Boolean {
        val host = activity?.get()
        val resultLauncher = launcher
        if (host == null || host.isFinishing || resultLauncher == null) {
            throw DefaultPermissionException(permission)
        }
        return suspendCancellableCoroutine { continuation ->
            reset()
            pending = PermissionRequest(permission) { result ->
                if (continuation.isActive) {
                    continuation.resume(result.getOrDefault(false))
                }
            }
            try {
                resultLauncher.launch(permission.manifestName)
            } catch (e: Exception) {
                pending = null
                continuation.resumeWith(Result.failure(PermissionCheckException(permission, e.message)))
            }
        }
    }
}
