package app.account

import android.content.Context
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.internal.properties.PassportProperties
import okhttp3.OkHttpClient

/**
 * Single entry point to Yandex Passport SDK on Android.
 * Simplifies the order of operations around initializing and getting the sdk client.
 * This is not a generic wrapper, so keep in mind it is adapted to our project.
 */
object PassportSdk {

    /**
     * Get an instance of Passport SDK client, initializing if necessary.
     */
    fun getClient(context: Context): PassportApi {
        // configure runs only if Passport.isNotInitialised(); otherwise the client is fetched without
        // configuring.
        if (Passport.isNotInitialised()) {
            Passport.initialise(context) { configure(this) }
        }
        return Passport.getClient(context)
    }

    private fun configure(builder: PassportProperties.Builder) {
        builder.setOkHttpClientBuilder(OkHttpClient.Builder())
        // Registers one credential pair per environment, covering both environments that
        // PassportParams filters on and that createUid maps to.
        builder.addCredentials(
            PassportEnvironment.PRODUCTION,
            "ixu1GNiU482GX8C+hy7WqFsGzBhAle6t3u1qnNgtxdkT/FEcbCTTm/hcZlKbue35",
            "iRzjSITE4JraCpGxhyjbpr14/feblVubQeoqZEBb62jqiMJFMEfKHXfinPfLW4ls"
        )
        builder.addCredentials(
            PassportEnvironment.TEAM_PRODUCTION,
            "3k3gGNKS4MrWDcm6h3rZr9T9TalEu2fxwRelfjxBHDGNQg44kDKZJrEVXJ4ObRJe",
            "jh+3H9LE5J7UW5G8hyncrcbuZeSVnUpCtqEiSby4mKaSO1Mhsb1sfrXm5kywu2Y0"
        )
    }

}
