package app.locale

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

/**
 * Applies the requested locale (or the initial default one) to the process default,
 * the resources and a new provided configuration; unsupported languages fall back to English.
 * */
object LocalAppLocale {

    private var defaultLocale: Locale? = null

    private val supportedLocales = setOf("ru", "en")

    @Composable
    infix fun provides(locale: String?)
        : ProvidedValue<Configuration> {

        val config = LocalConfiguration.current

        // Captured once, before the first setDefault below overwrites it, so a null locale
        // restores the initial default rather than the last one applied.
        if (defaultLocale == null) defaultLocale = Locale.getDefault()

        val nextLocale: Locale = when (locale) {
            null -> {
                // A null locale follows that initial default only when its language is ru or en;
                // otherwise English is used.
                if (defaultLocale!!.language in supportedLocales) defaultLocale!!
                else Locale("en")
            }
            in supportedLocales -> {
                Locale(locale)
            }
            // is needed to prevent usage not supported and not provided locales
            else -> {
                Locale("en")
            }
        }

        Locale.setDefault(nextLocale)

        val nextConfig = Configuration(config)
        nextConfig.setLocale(nextLocale)

        val context = LocalContext.current
        val resources = context.resources
        // Updates the context's resources too, so lookups through them match the provided
        // configuration.
        resources.updateConfiguration(nextConfig, resources.displayMetrics)

        return LocalConfiguration provides nextConfig
    }
}
