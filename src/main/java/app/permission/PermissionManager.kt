/*
 * Declares how a permission is checked, requested, refreshed and reset, and how an activity is
 * added as a listener. The companion creates a single PermissionManagerImpl on first use and
 * shares it with every later caller.
 */
package app.permission

import android.content.Context
import androidx.activity.ComponentActivity

interface PermissionManager {
    suspend fun checkPermission(permission: Permission): Boolean

    suspend fun requestPermission(permission: Permission): Boolean
    fun reset()

    companion object {
        private var instance: PermissionManagerImpl? = null

        // Later calls return the first instance and ignore the context they pass.
        fun getPermissionManager(applicationContext: Context): PermissionManager {
            instance?.let { return it }

            val manager = PermissionManagerImpl(applicationContext)
            instance = manager

            return manager

        }

    }

    fun addListener(listener: ComponentActivity)

    suspend fun refreshPermission(permission: Permission): Boolean
}
