package com.yandex.passport.common.resources

/**
 * The id as a [StringResource] holds it: the same value, so a screen can hand it on as a string
 * resource (View.NO_ID standing for no text).
 */
fun Int.normalizeStringResId(): Int = StringResource(this).resId
