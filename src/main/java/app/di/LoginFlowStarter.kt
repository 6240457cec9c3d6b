/*
 * Starts and stops event handling for an activity, using services looked up from the SDK's Koin
 * graph. startFlow builds a DetailsEventHandler from the activity, its lifecycle scope and the
 * resolved services, then starts the dispatcher with it. stopFlow stops the dispatcher. Both
 * return without doing anything when the bound EventProcessor is not an EventDispatcher.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.calendar4.CalendarViewModel
import app.calendar4.NetworkListener
import app.details.DetailsEventHandler
import app.events5.EventDispatcher
import app.localization.MonthSymbols
import app.model.EventProcessor
import app.time.period.ZoneId
import app.di5.SdkInitializer
import app.session.SessionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.qualifier.named
import sdk.dependencies.NavigationRouter
import sdk.dependencies.SdkDependencies

fun startFlow(activity: FragmentActivity) {
    val hostComponent = SdkInitializer.getInstance().koin
    // The type check runs first, so no other service is resolved when it fails.
    val eventDispatcher = hostComponent.get<EventProcessor>() as? EventDispatcher ?: return

    // The activity's lifecycleScope is cancelled when the activity is destroyed, so the handler's
    // work launched there ends with it.
    val lifecycleScope = activity.lifecycleScope
    // Qualified bindings are looked up by the name of an SdkDependencies entry, and that name must
    // match the qualifier the binding was registered under.
    val navigationRouter = hostComponent.get<NavigationRouter>(named(SdkDependencies.HandleNavigationEvent.name))
    val calendarViewModel = hostComponent.get<CalendarViewModel>()
    val sessionSource = hostComponent.get<SessionSource>()
    // The time zone flow is bound as StateFlow<*>, so this cast is unchecked and holds only if the
    // bound flow emits ZoneId values.
    @Suppress("UNCHECKED_CAST")
    val timeZoneFlow = hostComponent.get<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)) as StateFlow<ZoneId>
    val coroutineScope = hostComponent.get<CoroutineScope>(named(SdkDependencies.CoroutineScopeDefault.name))
    val syncManager = hostComponent.get<NetworkListener>()
    val localizationProvider = hostComponent.get<MonthSymbols>()

    eventDispatcher.startProcessing(
        DetailsEventHandler(
            activity,
            lifecycleScope,
            calendarViewModel,
            navigationRouter,
            sessionSource,
            timeZoneFlow,
            coroutineScope,
            syncManager,
            localizationProvider,
        )
    )
}

/**
 * The dispatcher is looked up again here rather than kept from startFlow, so this stops whichever
 * EventDispatcher the graph holds now.
 */
fun stopFlow() {
    val hostComponent = SdkInitializer.getInstance().koin
    val eventDispatcher = hostComponent.get<EventProcessor>() as? EventDispatcher ?: return
    eventDispatcher.stopProcessing()
}
