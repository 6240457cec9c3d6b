/*
 * Holds a parameter's name, method and value with a count; equality compares all four fields.
 */
package com.yandex.passport.internal.report.diary

data class DiaryParameterStats(
    val name: String,
    val methodName: String,
    val value: String,
    val count: Int,
)
