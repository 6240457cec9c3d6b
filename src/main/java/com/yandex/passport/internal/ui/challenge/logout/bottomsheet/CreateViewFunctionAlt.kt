/*
 * Makes a fresh view on each call from a Context plus a default-style attribute and a
 * default-style resource, offered both as a function value through invoke and as the named method
 * createView. The method picks its unstyled or styled when block by testing whether both style
 * arguments are zero, and within that block the conditions are tried top to bottom. The left side
 * of every condition is View::class.java, so the first condition that holds is the one comparing
 * View with itself. The returned object is therefore a plain android.view.View. The object holds
 * no fields and shares nothing between calls.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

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

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import app.view.FallbackViewFactory
import app.widget.SwitchView

// Builds an android.view.View; without a style, framework widgets are replaced by their AppCompat versions.
object CreateViewFunctionAlt : (Context, Int, Int) -> View {
    /**
     * Function-call entry point: CreateViewFunctionAlt(ctx, 0, 0) goes straight to createView with
     * the same arguments, so it behaves exactly as that method does.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View =
        createView(context, defStyleAttr, defStyleRes)

    /**
     * A zero defStyleAttr means there is no theme attribute to look up a default style, and a zero
     * defStyleRes means there is no fallback style resource. Every constructor below gets null for
     * its AttributeSet, so the view takes its styling only from the theme and these two arguments.
     */
    fun createView(context: Context,defStyleAttr: Int,defStyleRes: Int): View {
        // The test joins two zero checks with AND: only (0, 0) lands in the first block, while a
        // nonzero attribute or a nonzero resource lands in the styled block. The cast after the
        // closing brace makes the nullable branch value a non-null View and throws on null.
        return (if (defStyleAttr == 0 && defStyleRes == 0) when {
            // With no subject, when evaluates its conditions in order and stops at the first true
            // one. Each comparison before the View one sets View against a different class and is
            // false, so an unstyled call returns View(context).
            View::class.java ==TextView::class.java ->AppCompatTextView(context) as View?
            View::class.java ==AppCompatTextView::class.java ->AppCompatTextView(context) as View?
            View::class.java ==Button::class.java ->Button(context) as View?
            View::class.java ==ImageView::class.java ->AppCompatImageView(context) as View?
            View::class.java ==AppCompatImageView::class.java ->AppCompatImageView(context) as View?
            View::class.java ==EditText::class.java ->AppCompatEditText(context) as View?
            View::class.java ==AppCompatEditText::class.java ->AppCompatEditText(context) as View?
            View::class.java ==Spinner::class.java ->Spinner(context) as View?
            View::class.java ==ImageButton::class.java ->AppCompatImageButton(context) as View?
            View::class.java ==AppCompatImageButton::class.java ->AppCompatImageButton(context) as View?
            View::class.java ==CheckBox::class.java ->AppCompatCheckBox(context) as View?
            View::class.java ==AppCompatCheckBox::class.java ->AppCompatCheckBox(context) as View?
            View::class.java ==RadioButton::class.java ->AppCompatRadioButton(context) as View?
            View::class.java ==AppCompatRadioButton::class.java ->AppCompatRadioButton(context) as View?
            View::class.java ==RadioGroup::class.java ->RadioGroup(context) as View?
            View::class.java ==CheckedTextView::class.java ->CheckedTextView(context) as View?
            View::class.java ==AutoCompleteTextView::class.java ->AutoCompleteTextView(context) as View?
            View::class.java ==MultiAutoCompleteTextView::class.java ->MultiAutoCompleteTextView(context) as View?
            View::class.java ==RatingBar::class.java ->AppCompatRatingBar(context) as View?
            View::class.java ==AppCompatRatingBar::class.java ->AppCompatRatingBar(context) as View?
            View::class.java ==SeekBar::class.java ->AppCompatSeekBar(context) as View?
            View::class.java ==AppCompatSeekBar::class.java ->AppCompatSeekBar(context) as View?
            View::class.java ==ProgressBar::class.java ->ProgressBar(context) as View?
            View::class.java ==Space::class.java ->Space(context) as View?
            View::class.java ==RecyclerView::class.java ->RecyclerView(context) as View?
            View::class.java ==View::class.java ->View(context) as View?
            View::class.java ==Toolbar::class.java ->Toolbar(context) as View?
            View::class.java == FloatingActionButton::class.java -> FloatingActionButton(context) as View
            // Here the compared class is SwitchCompat while the constructed class is SwitchView,
            // so this branch does not pair a type with an identical type.
            View::class.java ==SwitchCompat::class.java -> SwitchView(context) as View?
            else -> FallbackViewFactory.createView(View::class.java, context)
        } else when {
            // Styled block. Framework widget constructors take both defStyleAttr and defStyleRes,
            // while the AppCompat widgets, RecyclerView, Toolbar, FloatingActionButton and
            // SwitchView take only defStyleAttr and drop defStyleRes. The match again falls on the
            // View comparison, giving View(context, null, defStyleAttr, defStyleRes). For example,
            // (attr, 0) yields a View styled from that theme attribute.
            View::class.java ==TextView::class.java ->TextView(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatTextView::class.java ->AppCompatTextView(context, null, defStyleAttr) as View?
            View::class.java ==Button::class.java ->Button(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==ImageView::class.java ->ImageView(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatImageView::class.java ->AppCompatImageView(context, null, defStyleAttr) as View?
            View::class.java ==EditText::class.java ->EditText(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatEditText::class.java ->AppCompatEditText(context, null, defStyleAttr) as View?
            View::class.java ==Spinner::class.java ->Spinner(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==ImageButton::class.java ->ImageButton(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatImageButton::class.java ->AppCompatImageButton(context, null, defStyleAttr) as View?
            View::class.java ==CheckBox::class.java ->CheckBox(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatCheckBox::class.java ->AppCompatCheckBox(context, null, defStyleAttr) as View?
            View::class.java ==RadioButton::class.java ->RadioButton(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatRadioButton::class.java ->AppCompatRadioButton(context, null, defStyleAttr) as View?
            View::class.java ==CheckedTextView::class.java ->CheckedTextView(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AutoCompleteTextView::class.java ->AutoCompleteTextView(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==MultiAutoCompleteTextView::class.java ->MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==RatingBar::class.java ->RatingBar(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatRatingBar::class.java ->AppCompatRatingBar(context, null, defStyleAttr) as View?
            View::class.java ==SeekBar::class.java ->SeekBar(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==AppCompatSeekBar::class.java ->AppCompatSeekBar(context, null, defStyleAttr) as View?
            View::class.java ==ProgressBar::class.java ->ProgressBar(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==Space::class.java ->Space(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java ==RecyclerView::class.java ->RecyclerView(context, null, defStyleAttr) as View?
            View::class.java ==Toolbar::class.java ->Toolbar(context, null, defStyleAttr) as View?
            View::class.java ==View::class.java ->View(context, null, defStyleAttr, defStyleRes) as View?
            View::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr) as View?
            View::class.java ==SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr) as View?
            View::class.java ==SlotView::class.java ->SlotView(context, null, defStyleAttr, defStyleRes) as View?
            else -> FallbackViewFactory.createStyledView(View::class.java, context, defStyleAttr, defStyleRes)
        }) as View
    }
}
