package app.view

import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import kotlinx.coroutines.launch

import view.binding.lifecycleOwnerOf
import view.binding.scopeOf

fun setOnClickAction(view: View, value: suspend () -> Unit) {
    // Each click starts a new coroutine, so rapid taps can run the action concurrently.
    view.setOnClickListener { view.launchOnClick(value) }
}

// Runs the suspend action in the coroutine scope tied to this view's lifecycle.
private fun View.launchOnClick(
    value: suspend () -> Unit
) {
    scopeOf(lifecycleOwnerOf(this)).launch { value() }
}

fun setOnLongClickAction(view: View, value: suspend () -> Unit) {
    view.setOnLongClickListener { view.launchOnLongClick(value) }
}

private fun View.launchOnLongClick(
    value: suspend () -> Unit
): Boolean {
    scopeOf(lifecycleOwnerOf(this)).launch { value() }
    // Returning true consumes the long press, so no ordinary click fires after it.
    return true
}

fun setBackgroundColorInt(view: View, color: Int) {
    view.setBackgroundColor(color)
}

fun setBackgroundColorRes(view: View, colorRes: Int) {
    // A null theme resolves the color without theme attributes.
    view.setBackgroundColor(ResourcesCompat.getColor(view.resources, colorRes, null))
}

fun setBackgroundRes(view: View, backgroundRes: Int) {
    view.setBackgroundResource(backgroundRes)
}

fun setFontResource(view: TextView, fontRes: Int) {
    view.typeface = ResourcesCompat.getFont(view.context, fontRes)
}

fun setLineSpacingExtra(view: TextView, spacing: Float) {
    // Keeps the current multiplier; only the extra spacing changes.
    view.setLineSpacing(spacing, view.lineSpacingMultiplier)
}

fun setTextColorRes(view: TextView, colorRes: Int) {
    view.setTextColor(view.context.resources.getColor(colorRes, null))
}

fun setTextRes(view: TextView, textRes: Int) {
    view.setText(textRes)
}
