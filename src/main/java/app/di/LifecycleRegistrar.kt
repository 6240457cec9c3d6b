package app.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.connectivity.setActivity
import app.di5.ServiceLocator
import app.di5.SdkInitializer

object LifecycleRegistrar {
    fun register(activity: FragmentActivity) {
        ServiceLocator.setActivity(activity)
    
        // Когда SDK инициализирован -> создать и зарегистрировать observer
        SdkInitializer.whenInitialized {
            AppInitializer.initialize(activity)
            
            // The observer is added only after the SDK is initialized; if the activity is already
            // started, the lifecycle replays onStart to it.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    startFlow(activity)
                }
                // Paired with onStart, so processing runs only while the activity is started.
                override fun onStop(owner: LifecycleOwner) {
                    stopFlow()
                } 
            })
        }
    }
}
