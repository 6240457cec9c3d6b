/*
 * Returns the help URL built for the environment, with null as its second argument.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.internal.Environment2

internal fun FrontendUrls.baseUrlFor(environment: Environment2): String {
    return buildHelpUrl(environment, null)
}
