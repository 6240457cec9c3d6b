/*
 * Wraps a StandaloneSlothActivity and its launch extras. It parses SlothParams from the bundle
 * once, at construction, and picks which ViewConfig the sloth UI uses.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import android.os.Bundle
import com.yandex.passport.internal.properties.PassportProperties2
import com.yandex.passport.internal.ui.sloth.webcard.WebCardDependenciesImpl
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.dependencies.ViewConfig
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity as ActivityHost

class SlothActivityParams(
    private val standaloneSlothActivity: ActivityHost,
    extras: Bundle
) {

    val activity: Activity get() = standaloneSlothActivity

    val launchData: SlothParams = SlothParams.fromBundle(extras)

    /**
     * Returns the web-card configuration when the properties mark a web card, and the default
     * SlothUiDependencies otherwise, creating a new instance on each call.
     */
    fun createUiSettings(passportProperties: PassportProperties2): ViewConfig {
        return when {
            passportProperties.isWebCard -> WebCardDependenciesImpl()
            else -> SlothUiDependencies()
        }
    }
}
