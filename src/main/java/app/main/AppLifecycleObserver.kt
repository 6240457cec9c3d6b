package app.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.engine.SdkFacade

/**
 * Ties SdkFacade to the owner's lifecycle: activated in b1, deactivated in q1.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun b1(owner: LifecycleOwner) {
        SdkFacade.activate()
    }

    override fun q1(owner: LifecycleOwner) {
        SdkFacade.deactivate()
    }
}
