package app.slot

import android.content.res.Configuration

/** The lifecycle steps a view-bound part gets from the screen that shows it. */
interface LifecycleCallbacks {
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onConfigurationChanged(newConfig: Configuration?)
}
