package com.yandex.calendar.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

class LanguageReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Per-app locale broadcasts exist only from API 33, so older versions listen for the
         * system locale change alone.
         */
        private val localeActions = if (Build.VERSION.SDK_INT >= 33) {
            setOf(Intent.ACTION_LOCALE_CHANGED, Intent.ACTION_APPLICATION_LOCALE_CHANGED)
        } else {
            setOf(Intent.ACTION_LOCALE_CHANGED)
        }

        val languageFlow = MutableStateFlow(Locale.getDefault().language)
    }

    fun register(context: Context) {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            localeActions.forEach(this::addAction)
        }
        // 4 = ContextCompat.RECEIVER_NOT_EXPORTED
        ContextCompat.registerReceiver(context, this, intentFilter, 4)
        // A change made while the receiver was not registered shows from now on.
        languageFlow.value = systemLanguage()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only locale broadcasts update the flow; a StateFlow skips equal values, so an unchanged
        // language emits nothing.
        if (intent?.action in localeActions) {
            languageFlow.value = systemLanguage()
        }
    }

    /** The device's language, from the system's configuration: the app's locale code sets the process default. */
    private fun systemLanguage(): String = Resources.getSystem().configuration.locales[0].language
}
