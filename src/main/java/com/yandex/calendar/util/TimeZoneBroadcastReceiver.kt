/*
 * Keeps timeZoneFlow, a shared state flow holding the default time zone ID, current: once
 * registered, the receiver re-reads the zone when the system reports a time or time-zone change.
 */
package com.yandex.calendar.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

class TimeZoneBroadcastReceiver : BroadcastReceiver() {

    fun registerReceiver(context: Context) {
        val filter = IntentFilter()
        // Ticks are subscribed to but rejected in onReceive, so they never update the flow.
        filter.addAction(Intent.ACTION_TIME_TICK)
        timeZoneActions.forEach { filter.addAction(it) }
        ContextCompat.registerReceiver(
            context,
            this,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return
        if (action !in timeZoneActions) return

        // Setting an ID equal to the current one emits nothing to collectors, because a StateFlow
        // skips equal values.
        timeZoneFlow.value = Calendar.getInstance().timeZone.id
    }

    companion object {

        /**
         * Gets its value when the companion loads, before any receiver is registered.
         */
        val timeZoneFlow = MutableStateFlow(Calendar.getInstance().timeZone.id)

        private val timeZoneActions = setOf(
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED
        )

    }

}
