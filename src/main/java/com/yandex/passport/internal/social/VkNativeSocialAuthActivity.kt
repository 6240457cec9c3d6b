package com.yandex.passport.internal.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Signs in through the VK application: asks it for a token for the host's VK application id
 * (VkAuthHelper's intent) and returns it as FbNativeSocialAuthActivity's helpers do (the
 * "social-token" and "application-id" extras; RESULT_CANCELED for a cancel, with "exception" for
 * an error). Without an application id or the VK application, it ends with an error.
 */
class VkNativeSocialAuthActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As FbNativeSocialAuthActivity: after recreation the earlier request's result still arrives.
        if (savedInstanceState != null) return
        val appId = getVkAppId(this)
        when {
            appId == null -> FbNativeSocialAuthActivity.finishWithError(this, IllegalStateException("no VK application id"))
            !VkAuthHelper.isVkAppInstalled(this) -> FbNativeSocialAuthActivity.finishWithError(this, IllegalStateException("VK application not installed"))
            // No extra permissions: the sign-in needs the basic access only.
            else -> startActivityForResult(VkAuthHelper.buildAuthIntent(appId, emptyList()), REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE) return
        if (resultCode != RESULT_OK || data == null) {
            FbNativeSocialAuthActivity.finishWithCancel(this)
            return
        }
        VkAuthHelper.handleResult(data, object : VkAuthHelper.AuthCallback {
            override fun onResult(result: Any) {
                FbNativeSocialAuthActivity.finishWithToken(this@VkNativeSocialAuthActivity, result as String, getVkAppId(this@VkNativeSocialAuthActivity).toString())
            }

            override fun onError(error: AnalyticsTrackerWrapper) {
                FbNativeSocialAuthActivity.finishWithError(this@VkNativeSocialAuthActivity, error)
            }
        })
    }

    companion object {
        private const val REQUEST_CODE = 282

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
