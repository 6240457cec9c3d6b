/*
 * Watches network state while the app is active and posts a localized toast when connectivity
 * changes. Network types are reduced to a connected flag, debounced by 300 ms, and stripped of
 * leading connected values and of repeats. Collection starts only when observeConnectivity is
 * called, and it runs in the injected scope.
 */
package connectivity

import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.toDangerToast
import app.calendar4.toSuccessToast
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.strings.CalendarText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class NetworkConnectivityMonitor internal constructor(
    private val networkConnectivity: Flow<NetworkType>,
    private val appIsActive: Flow<Boolean>,
    private val toastService: NetworkListener,
    private val translationsUseCase: MonthSymbols,
    private val ioScope: CoroutineScope
){
    /**
     * Shows a toast whenever connectivity changes while the app is active.
     * Leading "connected" states are skipped, so nothing is shown on start when online.
     */
    fun observeConnectivity() {
        // combine re-emits whenever either flow emits, once both have emitted at least once; for
        // example, active=true with a disconnected type gives false, which ends dropWhile and
        // shows the danger toast.
        combine(
            appIsActive,
            networkConnectivity,
        ) { awake, type ->
            awake to type
        }
            .filter { it.first }
            .map { it.second.isConnected() }
            .debounce(300)
            .dropWhile { it }
            .distinctUntilChanged()
            .onEach { connected ->
                val toast = if (connected)
                    translate(CalendarText.INTERNET_CONNECTION_AVAILABLE).toSuccessToast()
                else
                    translate(CalendarText.INTERNET_CONNECTION_NOT_AVAILABLE).toDangerToast()
                toastService.onNetworkChanged(toast)
            }
            .launchIn(ioScope)
    }

    /**
     * Resolves a text key to a display string through getSymbol.
     */
    private fun translate(c: LocalizedName): String = translationsUseCase.getSymbol(c)
}
