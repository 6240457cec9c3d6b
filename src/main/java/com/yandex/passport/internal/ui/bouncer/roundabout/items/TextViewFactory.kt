/*
 * Builds a TextView from a context and two style integers by walking chains of class comparisons.
 * createTextView first splits on whether either integer is nonzero. The styled table passes both
 * integers to the constructor. The unstyled table calls one-argument constructors and maps several
 * platform widgets to their AppCompat counterparts. Each table is a when with no subject, so the
 * first condition that holds wins, and both tables begin by comparing TextView with itself.
 * PhonishRoundaboutItem calls it with both integers set to zero, so its title comes from the
 * unstyled table.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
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
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.view.FallbackViewFactory
import app.widget.SwitchView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

// Generic view factory specialised for TextView; without a style, plain widgets are replaced by their AppCompat variants.
internal object TextViewFactory {
    /**
     * Returns a platform TextView when attrs or defStyleAttr is nonzero and an AppCompatTextView
     * when both are zero, because the first condition of each table compares TextView with itself.
     * Every constructor receives null as its AttributeSet, so the two integers are the only
     * styling input. The when mixes unrelated View subclasses, so its type is View and the
     * trailing cast narrows it; a result that is not a TextView would throw ClassCastException.
     * Example: createTextView(ctx, 0, 0) takes the else path and returns AppCompatTextView(ctx).
     */
    fun createTextView(
        context: Context,
        attrs: Int,
        defStyleAttr: Int
    ): TextView = if (attrs != 0 || defStyleAttr != 0) {
        // Styled table: one nonzero integer is enough to land here, so a theme attribute alone, or
        // a style resource alone, skips the AppCompat substitution.
        when {
            // In the platform four-argument constructor, the third slot is the default style
            // attribute and the fourth is the default style resource. So attrs is read as a theme
            // attribute and defStyleAttr as a style resource. Example: (ctx, 0, styleRes) builds
            // TextView(ctx, null, 0, styleRes).
            TextView::class.java == TextView::class.java -> TextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            // AppCompat widgets use the three-argument form, whose third slot is the default style
            // attribute; attrs goes there and defStyleAttr is not passed on.
            TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                context,
                null,
                attrs
            )
            // Plain platform widgets such as Button keep the four-argument form and are built as
            // requested, with no AppCompat replacement in this table.
            TextView::class.java == Button::class.java -> Button(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == ImageView::class.java -> ImageView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                context,
                null,
                attrs
            )
            TextView::class.java == EditText::class.java -> EditText(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                context,
                null,
                attrs
            )
            TextView::class.java == Spinner::class.java -> Spinner(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == ImageButton::class.java -> ImageButton(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                context,
                null,
                attrs
            )
            TextView::class.java == CheckBox::class.java -> CheckBox(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                context,
                null,
                attrs
            )
            TextView::class.java == RadioButton::class.java -> RadioButton(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                context,
                null,
                attrs
            )
            TextView::class.java == CheckedTextView::class.java -> CheckedTextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == RatingBar::class.java -> RatingBar(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                context,
                null,
                attrs
            )
            TextView::class.java == SeekBar::class.java -> SeekBar(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                context,
                null,
                attrs
            )
            TextView::class.java == ProgressBar::class.java -> ProgressBar(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == Space::class.java -> Space(
                context,
                null,
                attrs,
                defStyleAttr
            )
            TextView::class.java == RecyclerView::class.java -> RecyclerView(
                context,
                null,
                attrs
            )
            TextView::class.java == View::class.java -> View(
                context,
                null,
                attrs,
                defStyleAttr
            )
            // Toolbar, FloatingActionButton and SwitchView take three arguments, so defStyleAttr
            // does not reach them; SlotView below takes all four.
            TextView::class.java == Toolbar::class.java -> Toolbar(
                context,
                null,
                attrs
            )
            TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                context,
                null,
                attrs
            )
            // A SwitchCompat request is answered with SwitchView, not SwitchCompat itself, both
            // here and in the unstyled table.
            TextView::class.java == SwitchCompat::class.java -> SwitchView(
                context,
                null,
                attrs
            )
            // SlotView is listed only in the styled table. Any class that no branch matches goes
            // to FallbackViewFactory with the class object and both integers.
            TextView::class.java == SlotView::class.java -> SlotView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            else -> FallbackViewFactory.createView(
                TextView::class.java,
                context,
                attrs,
                defStyleAttr
            )
        }
    } else {
        // Unstyled table: each widget gets its single-argument constructor. Where an AppCompat
        // variant exists, the platform and AppCompat conditions are joined with ||, so both
        // requests yield the AppCompat class.
        when {
            // The first operand compares TextView with itself, so this branch is taken and
            // AppCompatTextView(context) is returned whenever both integers are zero.
            TextView::class.java == TextView::class.java ||
                TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                context
            )
            // Button has no AppCompat pairing, so a Button request stays a platform Button.
            TextView::class.java == Button::class.java -> Button(
                context
            )
            TextView::class.java == ImageView::class.java ||
                TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                context
            )
            TextView::class.java == EditText::class.java ||
                TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                context
            )
            TextView::class.java == Spinner::class.java -> Spinner(
                context
            )
            TextView::class.java == ImageButton::class.java ||
                TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                context
            )
            TextView::class.java == CheckBox::class.java ||
                TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                context
            )
            TextView::class.java == RadioButton::class.java ||
                TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                context
            )
            // RadioGroup is listed only in this table; in the styled table no branch matches it,
            // so it goes to the fallback.
            TextView::class.java == RadioGroup::class.java -> RadioGroup(
                context
            )
            TextView::class.java == CheckedTextView::class.java -> CheckedTextView(
                context
            )
            TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                context
            )
            TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                context
            )
            TextView::class.java == RatingBar::class.java ||
                TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                context
            )
            TextView::class.java == SeekBar::class.java ||
                TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                context
            )
            TextView::class.java == ProgressBar::class.java -> ProgressBar(
                context
            )
            TextView::class.java == Space::class.java -> Space(
                context
            )
            TextView::class.java == RecyclerView::class.java -> RecyclerView(
                context
            )
            TextView::class.java == View::class.java -> View(
                context
            )
            TextView::class.java == Toolbar::class.java -> Toolbar(
                context
            )
            TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                context
            )
            // SwitchCompat again maps to SwitchView; classes not listed here, SlotView included,
            // go to FallbackViewFactory with only the context.
            TextView::class.java == SwitchCompat::class.java -> SwitchView(
                context
            )
            else -> FallbackViewFactory.createView(
                TextView::class.java,
                context
            )
        }
    } as TextView
}
