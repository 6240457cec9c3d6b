/*
 * Supplies web view headers, which default to an empty map.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.ui.dependencies.Headers2

class SlothWebViewSettings(
    override val headers: Map<String, String> = emptyMap()
) : Headers2
