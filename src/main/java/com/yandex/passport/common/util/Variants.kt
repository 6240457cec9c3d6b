package com.yandex.passport.common.util

import android.content.Context

/**
 * Builds a screen part in one of its two forms: [phone] where the smallest screen width is under
 * 600dp, [tablet] on larger screens.
 */
fun <T> pickVariant(context: Context, phone: () -> T, tablet: () -> T): T =
    if (context.resources.configuration.smallestScreenWidthDp < 600) phone() else tablet()
