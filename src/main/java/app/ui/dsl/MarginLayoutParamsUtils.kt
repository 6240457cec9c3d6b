/*
 * Shorthand margin setters on MarginLayoutParams for the DSL.
 */
package app.ui.dsl

import android.view.ViewGroup

fun ViewGroup.MarginLayoutParams.marginEnd(value: Int) {
    setMarginEnd(value)
}

/**
 * Sets absolute left and right margins, unlike marginStart and marginEnd, which follow layout
 * direction.
 */
fun ViewGroup.MarginLayoutParams.marginHorizontal(value: Int) {
    leftMargin = value
    rightMargin = value
}

fun ViewGroup.MarginLayoutParams.margin(value: Int) {
    setMargins(value, value, value, value)
}

fun ViewGroup.MarginLayoutParams.marginStart(value: Int) {
    setMarginStart(value)
}

fun ViewGroup.MarginLayoutParams.marginVertical(value: Int) {
    topMargin = value
    bottomMargin = value
}
