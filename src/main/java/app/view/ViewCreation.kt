/*
 * Turns a requested view class into a view for layouts built in code. The inline reified
 * createView takes the class from its type argument and casts the result of createViewOf back to
 * it. createViewOf picks a widget by exact class and by the two style arguments. Any class it has
 * no case for goes to FallbackViewFactory, which builds it through the class's public
 * constructors.
 */
package app.view

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.widget.SwitchView

/**
 * Makes a view of type [V] for [context]. With both style arguments 0, framework widgets that
 * have an AppCompat counterpart come as that counterpart; a SwitchCompat comes as [SwitchView].
 */
inline fun <reified V : View> createView(context: Context, defStyleAttr: Int, defStyleRes: Int): V =
    createViewOf(V::class.java, context, defStyleAttr, defStyleRes) as V

/**
 * Classes are compared for equality, so only the exact classes listed are swapped. A subclass of
 * TextView, for one, goes to the fallback and needs a public constructor that takes only a
 * Context.
 */
fun createViewOf(viewClass: Class<*>, context: Context, defStyleAttr: Int, defStyleRes: Int): View =
    if (defStyleAttr == 0 && defStyleRes == 0) {
        // Only the unstyled path swaps in AppCompat classes: createView<TextView>(ctx, 0, 0)
        // yields an AppCompatTextView, which the caller's cast to TextView accepts.
        when (viewClass) {
            TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
            ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
            EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
            ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
            CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
            RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
            RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
            SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
            SwitchCompat::class.java -> SwitchView(context)
            else -> FallbackViewFactory.createView(viewClass, context)
        }
    } else {
        // With either style argument set, framework classes are built as asked and not swapped;
        // SwitchView receives only defStyleAttr.
        when (viewClass) {
            SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
            else -> FallbackViewFactory.createStyledView(viewClass, context, defStyleAttr, defStyleRes)
        }
    }
