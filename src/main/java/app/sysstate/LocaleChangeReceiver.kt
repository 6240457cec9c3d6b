/*
 * Keeps a process-wide state flow of the current language code: register re-reads the default
 * locale and subscribes this receiver, and each matching locale broadcast writes the new code.
 */
package app.sysstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

internal class LocaleChangeReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Seeded from the default locale when the class loads, re-read on each register, and
         * otherwise changed only by a locale broadcast.
         */
        val languageFlow = MutableStateFlow(Locale.getDefault().language)

        /**
         * On API 33 and above the per-app language change is heard too, so a language picked for
         * this app alone also updates the flow.
         */
        private val localeActions: Set<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                setOf(
                    Intent.ACTION_LOCALE_CHANGED,
                    "android.intent.action.APPLICATION_LOCALE_CHANGED"
                )
            } else {
                setOf(Intent.ACTION_LOCALE_CHANGED)
            }
    }

    fun register(context: Context) {
        languageFlow.value = Locale.getDefault().language
        val intentFilter = IntentFilter(Intent.ACTION_TIME_TICK).apply {
            localeActions.forEach(::addAction)
        }
        ContextCompat.registerReceiver(
            context,
            this,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only locale actions write the flow; a time tick passes the filter but leaves the value
        // unchanged.
        if (intent?.action in localeActions) {
            languageFlow.value = Locale.getDefault().language
        }
    }
}
