package com.yandex.passport.internal.social

import android.app.Activity
import android.content.Context

/**
 * Signs in through the VK application. Only the application id lookup is here so far.
 */
class VkNativeSocialAuthActivity : Activity() {

    companion object {
        /**
         * The host's VK application id: the integer resource "passport_vk_app_id"; null when the
         * host has none.
         */
        @JvmStatic
        fun getVkAppId(context: Context): Int? {
            val id = context.resources.getIdentifier("passport_vk_app_id", "integer", context.packageName)
            return if (id == 0) null else context.resources.getInteger(id)
        }
    }
}
