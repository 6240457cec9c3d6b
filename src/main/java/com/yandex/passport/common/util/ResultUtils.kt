package com.yandex.passport.common.util

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult

/**
 * Builds the ActivityResult an activity of the library finishes with: the code, and the extras
 * (when given) in the result intent.
 */
object ResultUtils {

    @JvmStatic
    @JvmOverloads
    fun createResult(resultCode: Int, extras: Bundle? = null): ActivityResult =
        ActivityResult(resultCode, extras?.let { Intent().putExtras(it) })

    @JvmStatic
    fun mergeBundles(vararg bundles: Bundle?): Bundle = Bundle().also { result ->
        bundles.forEach { it?.let(result::putAll) }
    }
}

fun create(resultCode: Int, extras: Bundle? = null): ActivityResult = ResultUtils.createResult(resultCode, extras)

fun result(resultCode: Int, extras: Bundle? = null): ActivityResult = ResultUtils.createResult(resultCode, extras)

fun createResult(resultCode: Int): ActivityResult = ResultUtils.createResult(resultCode)

fun createResultWithExtras(resultCode: Int, extras: Bundle): ActivityResult =
    ResultUtils.createResult(resultCode, extras)
