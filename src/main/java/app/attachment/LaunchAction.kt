/*
 * Holds a callback and runs it whenever launch is called.
 */
package app.attachment

class LaunchAction(private val onLaunch: () -> Unit) {

    fun launch() {
        onLaunch()
    }
}
