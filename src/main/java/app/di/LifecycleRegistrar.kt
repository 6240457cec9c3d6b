package app.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.connectivity.setActivity
import app.network2.AppState
import app.sysstate.NetworkLifecycleObserver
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
            // The system broadcasts (locale, network, time zone) are listened to while the activity
            // is resumed, and the SDK's state is marked active or inactive with it.
            activity.lifecycle.addObserver(
                NetworkLifecycleObserver(activity.applicationContext, SdkInitializer.getInstance().koin.get<AppState>())
            )
        }
    }
}
