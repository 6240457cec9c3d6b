/*
 * Callbacks for the app going to the foreground or background, received by Engine and Module.
 */
package app.engine

interface LifecycleListener {
    fun onForeground()

    fun onBackground()
}
