package app.sysstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.TimeZone

/**
 * A [BroadcastReceiver] subscribing to [Intent.ACTION_TIMEZONE_CHANGED],
 * [Intent.ACTION_TIME_CHANGED] and [Intent.ACTION_TIME_TICK].
 *
 * The companion object exposes a [MutableStateFlow] of [String] holding the current
 * [TimeZone.getID] value, which is refreshed on registration and on each of these broadcasts.
 */

class TimeZoneReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Seeded when the class loads, so it can be stale until register refreshes it.
         */
        val timeZoneFlow = MutableStateFlow(TimeZone.getDefault().id)
        private val timeZoneActions: Set<String> = setOf(
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
        )
    }

    fun register(context: Context) {
        // ACTION_TIME_TICK reaches only runtime-registered receivers. It fires every minute and
        // rechecks the zone even if a change broadcast was missed.
        val intentFilter: IntentFilter = IntentFilter(Intent.ACTION_TIME_TICK).apply {
            timeZoneActions.forEach(::addAction)
        }
        ContextCompat.registerReceiver(
            context,
            this,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Changes made while unregistered never reach this receiver, so the id is read again right
        // after registering.
        timeZoneFlow.value = TimeZone.getDefault().id
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when {
            intent?.action == Intent.ACTION_TIME_TICK || intent?.action in timeZoneActions -> {
                timeZoneFlow.value = TimeZone.getDefault().id
            }
        }
    }
}
