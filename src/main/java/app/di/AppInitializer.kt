/*
 * Registers activities that implement ActivityHost as listeners on the PermissionManager taken
 * from the SdkInitializer's Koin container. Each initialize call adds the given host at once. The
 * first call in the process also installs lifecycle callbacks, guarded by an AtomicBoolean. Those
 * callbacks add the next ActivityHost created and then unregister themselves.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.di5.SdkInitializer
import app.permission.PermissionManager
import app.ui.ActivityHost
import java.util.concurrent.atomic.AtomicBoolean

object AppInitializer {

    /**
     * Flips to true once and never resets, so later initialize calls skip callback registration
     * even after the callbacks have removed themselves.
     */
    private val initialized = AtomicBoolean(false)

    fun initialize(context: ActivityHost) {
        val permissionManager = SdkInitializer.getInstance().koin.get<PermissionManager>()

        permissionManager.addListener(context)

        if (initialized.compareAndSet(false, true)) {
            // The cast throws ClassCastException if applicationContext is not an Application.
            val application = context.applicationContext as Application
            application.registerActivityLifecycleCallbacks(LifecycleCallbacks(
                    permissionManager = permissionManager,
                    application = application
            ))
        }
    }

    private class LifecycleCallbacks(
            private val permissionManager: PermissionManager,
            private val application: Application
    ) : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is ActivityHost) {
                permissionManager.addListener(activity)
                // Unregistering here means this path adds only the first ActivityHost created
                // after registration; later ones are added only if initialize is called with them.
                application.unregisterActivityLifecycleCallbacks(this)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }
    }
}
