/*
 * Builds one TextView for a context and a pair of style values, and picks the construction path by
 * whether any style was supplied. The object is itself a three-argument function, so callers can
 * hold it as a plain view factory; invoke just forwards to createView27. When both style values
 * are zero, the result is an AppCompatTextView made from the context alone. Otherwise it is a
 * framework TextView given the style attribute and style resource, with no XML attribute set. Each
 * chain of class tests ends in a FallbackViewFactory call, and no state is kept between calls.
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

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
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

/**
 * View factory for [TextView]: with no style given it builds the AppCompat variant,
 * otherwise the plain widget with the given style attribute and resource.
 */
object TextViewFactory3 : (Context, Int, Int) -> View {

    /**
     * p2 is passed on as defStyleAttr and p3 as defStyleRes, so callers must give the theme
     * attribute before the style resource.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View = createView27(p1, p2, p3)

    /**
     * Every call returns a new view that is not attached to any parent. Zero means "no style" for
     * both values, as in the Android view constructors. The whole if-expression is cast to
     * TextView before return; AppCompatTextView and TextView, the two views this class yields,
     * both pass that cast.
     */
    fun createView27(p0: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Only both values being zero takes this path. A single nonzero value goes to the styled
        // path: for example defStyleAttr 0 with a nonzero defStyleRes builds TextView(p0, null, 0,
        // defStyleRes).
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // The first test compares TextView's class object with itself, so it holds on every
            // call and this path yields AppCompatTextView. The later tests map other widget
            // classes to their AppCompat forms where one exists.
            if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                // Built with the one-argument constructor, so its look comes from the context
                // theme's default text view style and not from any caller style.
                AppCompatTextView(p0)
            } else if (TextView::class.java == Button::class.java) {
                Button(p0)
            } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(p0)
            } else if (TextView::class.java == EditText::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatEditText::class.java) {
                androidx.appcompat.widget.AppCompatEditText(p0)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(p0)
            } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(p0)
            } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java) {
                androidx.appcompat.widget.AppCompatCheckBox(p0)
            } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java) {
                androidx.appcompat.widget.AppCompatRadioButton(p0)
            } else if (TextView::class.java == RadioGroup::class.java) {
                RadioGroup(p0)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(p0)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(p0)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(p0)
            } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(p0)
            } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(p0)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(p0)
            } else if (TextView::class.java == Space::class.java) {
                Space(p0)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(p0)
            } else if (TextView::class.java == View::class.java) {
                View(p0)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(p0)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(p0)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // SwitchCompat is mapped to the app's SwitchView rather than to SwitchCompat
                // itself.
                SwitchView(p0)
            } else {
                // Any class without a branch here goes to FallbackViewFactory.createView with only
                // the class object and the context.
                FallbackViewFactory.createView(TextView::class.java, p0)
            }
        } else {
            // The same self-comparison picks a plain framework TextView here. So a styled call
            // returns TextView while an unstyled call returns AppCompatTextView, and an
            // AppCompatTextView type check tells the two apart.
            if (TextView::class.java == TextView::class.java) {
                // A null AttributeSet means no XML attributes. defStyleAttr is resolved in the
                // context theme, and defStyleRes is used only when that attribute is 0 or not
                // found in the theme.
                TextView(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets, RecyclerView, Toolbar and FloatingActionButton have no
                // four-argument constructor, so their branches pass defStyleAttr alone and drop
                // defStyleRes.
                AppCompatTextView(p0, null, defStyleAttr)
            } else if (TextView::class.java == Button::class.java) {
                Button(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageView::class.java) {
                ImageView(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(p0, null, defStyleAttr)
            } else if (TextView::class.java == EditText::class.java) {
                EditText(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == androidx.appcompat.widget.AppCompatEditText::class.java) {
                androidx.appcompat.widget.AppCompatEditText(p0, null, defStyleAttr)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageButton::class.java) {
                ImageButton(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(p0, null, defStyleAttr)
            } else if (TextView::class.java == CheckBox::class.java) {
                CheckBox(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == androidx.appcompat.widget.AppCompatCheckBox::class.java) {
                androidx.appcompat.widget.AppCompatCheckBox(p0, null, defStyleAttr)
            } else if (TextView::class.java == RadioButton::class.java) {
                RadioButton(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == androidx.appcompat.widget.AppCompatRadioButton::class.java) {
                androidx.appcompat.widget.AppCompatRadioButton(p0, null, defStyleAttr)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RatingBar::class.java) {
                RatingBar(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(p0, null, defStyleAttr)
            } else if (TextView::class.java == SeekBar::class.java) {
                SeekBar(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(p0, null, defStyleAttr)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == Space::class.java) {
                Space(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(p0, null, defStyleAttr)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(p0, null, defStyleAttr)
            } else if (TextView::class.java == View::class.java) {
                View(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(p0, null, defStyleAttr)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                SwitchView(p0, null, defStyleAttr)
            } else if (TextView::class.java == SlotView::class.java) {
                // SlotView has a branch only in this styled chain; in the unstyled chain that
                // class would reach FallbackViewFactory.createView.
                SlotView(p0, null, defStyleAttr, defStyleRes)
            } else {
                // Classes with no branch reach FallbackViewFactory.createStyledView, which is
                // given both style values unchanged.
                FallbackViewFactory.createStyledView(TextView::class.java, p0, defStyleAttr, defStyleRes)
            }
        } as TextView
    }
}
