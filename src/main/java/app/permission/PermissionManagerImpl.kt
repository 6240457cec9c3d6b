package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks for permissions through the latest activity given to addListener that is still live (not
 * finishing or destroyed): activities of other screens, such as the account library's router that
 * finishes at once, may be added after the app's own. The system dialog's answer completes the
 * waiting request. One request is in flight at a time; a new one replaces it and the replaced one
 * gets false.
 */
internal class PermissionManagerImpl(private val applicationContext: Context) : PermissionManager {

    private val hosts = mutableListOf<Pair<WeakReference<ComponentActivity>, ActivityResultLauncher<String>>>()
    private var pending: PermissionRequest? = null

    override suspend fun checkPermission(permission: Permission): Boolean = isGranted(permission)

    override suspend fun requestPermission(permission: Permission): Boolean {
        if (isGranted(permission)) return true
        return runCatching { launch(permission) }.getOrElse { if (it is CancellationException) throw it else false }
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
        hosts += WeakReference(listener) to listener.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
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
        hosts.removeAll { it.first.get()?.isDestroyed ?: true }
        val resultLauncher = hosts.lastOrNull { it.first.get()?.isFinishing == false }?.second
            ?: throw DefaultPermissionException(permission)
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
