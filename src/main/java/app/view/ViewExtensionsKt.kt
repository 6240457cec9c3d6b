/*
 * Kotlin extensions that set click handlers and visual attributes on views and text views. Click
 * and long-click listeners launch the suspend action in the coroutine scope of the view's
 * lifecycle owner, so the listener returns without waiting for it.
 */
package app.view

import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import kotlinx.coroutines.launch

import view.binding.lifecycleOwnerOf
import view.binding.scopeOf

fun View.setOnClickAction(value: suspend () -> Unit) {
    setOnClickListener { this.launchOnClick(value) }
}

// Runs the suspend action in the coroutine scope tied to this view's lifecycle.
private fun View.launchOnClick(
    value: suspend () -> Unit
) {
    scopeOf(lifecycleOwnerOf(this)).launch { value() }
}

fun View.setOnLongClickAction(value: suspend () -> Unit) {
    setOnLongClickListener { this.launchOnLongClick(value) }
}

private fun View.launchOnLongClick(
    value: suspend () -> Unit
): Boolean {
    scopeOf(lifecycleOwnerOf(this)).launch { value() }
    // Reports the long press as handled even though the launched action may not have finished.
    return true
}

fun View.setBackgroundColorInt(color: Int) {
    this.setBackgroundColor(color)
}

fun View.setBackgroundColorRes(colorRes: Int) {
    // With a null theme the color resolves without theme attributes.
    this.setBackgroundColor(ResourcesCompat.getColor(this.resources, colorRes, null))
}

fun View.setBackgroundRes(backgroundRes: Int) {
    this.setBackgroundResource(backgroundRes)
}

fun TextView.setFontResource(fontRes: Int) {
    this.typeface = ResourcesCompat.getFont(this.context, fontRes)
}

fun TextView.setLineSpacingExtra(spacing: Float) {
    // Passing the current multiplier changes only the extra spacing.
    this.setLineSpacing(spacing, this.lineSpacingMultiplier)
}

fun TextView.setTextColorRes(colorRes: Int) {
    this.setTextColor(this.context.resources.getColor(colorRes, null))
}

fun TextView.setTextRes(textRes: Int) {
    this.setText(textRes)
}
