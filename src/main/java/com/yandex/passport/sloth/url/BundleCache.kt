package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.data.SlothParams

/**
 * The pages a session has kept to open again in place of an address (the web view asks before it
 * loads one). A session starts with none kept, so every address is loaded as it is.
 */
internal class BundleCache(private val params: SlothParams) {

    fun restore(url: String): String? = null
}
