package app.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.engine.SdkFacade

/**
 * Ties SdkFacade to the owner's lifecycle: activated in onStart, deactivated in onStop.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        SdkFacade.onForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        SdkFacade.onBackground()
    }
}
