/*
 * Creates a TextView from a context, a style attribute and a style resource, using one of two
 * paths depending on whether both style values are zero. The object implements the (Context, Int,
 * Int) -> View function type, so it can be passed where a view-building lambda is expected; invoke
 * hands its arguments straight to createView28. The unstyled path builds an AppCompatTextView with
 * the theme defaults. The styled path builds a framework TextView with no XML attributes, and each
 * class-test chain falls back to FallbackViewFactory. Nothing is cached, so every call makes a
 * fresh view.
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
object TextViewFactoryCopy : (Context, Int, Int) -> View {

    /**
     * The argument order is kept: p2 becomes defStyleAttr and p3 becomes defStyleRes.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View = createView28(p1, p2, p3)

    /**
     * The context p0 goes into the view constructor, so the returned view keeps that context. The
     * if-expression is cast to TextView at the end; both AppCompatTextView and TextView, the views
     * built for this class, satisfy it.
     */
    fun createView28(p0: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The test needs both values at zero. For example, (ctx, someAttr, 0) is styled and builds
        // TextView(ctx, null, someAttr, 0), with the attribute looked up in the theme.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // TextView::class.java equals itself, so this first condition is always true and
            // AppCompatTextView is what the unstyled path returns. The other tests pick AppCompat
            // forms for other widget classes.
            if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                // The one-argument constructor applies only the theme's default text view style,
                // since no caller style reaches it.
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
                // A request for SwitchCompat yields the app's SwitchView, not a SwitchCompat
                // instance.
                SwitchView(p0)
            } else {
                // Classes not matched above are handed to FallbackViewFactory.createView with the
                // class object and context, and no style values.
                FallbackViewFactory.createView(TextView::class.java, p0)
            }
        } else {
            // Comparing TextView's class with itself again chooses a framework TextView. Styled
            // and unstyled calls therefore return different concrete classes, so callers should
            // rely only on the TextView type.
            if (TextView::class.java == TextView::class.java) {
                // The AttributeSet is null, so no XML attributes apply. defStyleRes takes effect
                // only when defStyleAttr is 0 or missing from the context theme.
                TextView(p0, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets, RecyclerView, Toolbar and FloatingActionButton offer only a
                // three-argument constructor, so their branches pass defStyleAttr alone and
                // defStyleRes is not used.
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
                // SlotView is matched only in the styled chain; the unstyled chain sends that
                // class to FallbackViewFactory.createView.
                SlotView(p0, null, defStyleAttr, defStyleRes)
            } else {
                // Unmatched classes go to FallbackViewFactory.createStyledView, which receives the
                // class, the context and both style values as given.
                FallbackViewFactory.createStyledView(TextView::class.java, p0, defStyleAttr, defStyleRes)
            }
        } as TextView
    }
}
