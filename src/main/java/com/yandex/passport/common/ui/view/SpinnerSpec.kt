/*
 * Private holder for a scale, a count, bounds and a list.
 */
package com.yandex.passport.common.ui.view

import android.graphics.RectF

private class SpinnerSpec constructor(
    val scale: Float,
    val count: Int = 1,
    val bounds: RectF = RectF(),
    val spec: List<Any?>
)
