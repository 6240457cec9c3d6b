/*
 * Keeps one activity host in a file-level variable, which ServiceLocator extensions set and read.
 */
package app.di.connectivity

import app.ui.ActivityHost
import app.di5.ServiceLocator

private var currentActivity: ActivityHost? = null

fun ServiceLocator.setActivity(activity: ActivityHost) {
    currentActivity = activity
}

fun ServiceLocator.getActivity(): ActivityHost {
    // Throws until setActivity has run at least once.
    return currentActivity ?: throw NullPointerException("Application activity not setted")
}
