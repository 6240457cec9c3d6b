/*
 * Builds a `LinearGradient` between two points from offset–colour pairs.
 */
package com.yandex.passport.common.ui

import android.graphics.LinearGradient
import android.graphics.PointF
import android.graphics.Shader

/**
 * Colours and offsets are unpacked into parallel arrays in list order, so pair i becomes stop i.
 */
internal fun createLinearGradient(from: PointF, to: PointF, tileMode: Shader.TileMode, items: List<Pair<Float, Colour>>) = LinearGradient(from.x, from.y, to.x, to.y, items.map { it.second.value }.toIntArray(), items.map { it.first }.toFloatArray(), tileMode)
