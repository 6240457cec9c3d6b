/*
 * Groups the activity, client registry, environment and argument Bundle that WebCaseFactory passes
 * to each web case constructor as one value.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

data class WebCaseParams(
    val activity: WebViewActivity,
    val clientChooser: EnvironmentClientRegistry,
    val environment: Environment,
    val data: Bundle
)
