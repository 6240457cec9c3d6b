/*
 * Creates a widget for a fixed class, here ImageView, and returns it typed as ImageView. Zero
 * style arguments select context-only constructors, which map each base widget and its AppCompat
 * twin to the AppCompat class. Any nonzero style argument selects constructors that take a null
 * attribute set and the styles. Classes without an arm go to FallbackViewFactory.
 * AvatarViewFactory calls it with both styles zero, so it gets an AppCompatImageView.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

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

/**
 * Holds no state; each call builds a new view and keeps nothing between calls.
 */
internal object ViewFactoryFunction {
    // Without style arguments the plain constructors are used; otherwise the style is passed on.
    fun createImageView(context: Context, defStyleAttr: Int, defStyleRes: Int): ImageView = (if (defStyleAttr == 0 && defStyleRes == 0) {
        // The subject is always ImageView::class.java, so only the arm that lists ImageView
        // matches; no other arm and not the fallback is reached with this subject.
        when (val impl = (ImageView::class).java) {
            // Arms compare classes by equality, not by subtype, so listing both the base and the
            // AppCompat class sends either request to the AppCompat widget.
            AppCompatTextView::class.java, TextView::class.java -> AppCompatTextView(context)
            Button::class.java -> Button(context)
            // For example, createImageView(ctx, 0, 0) reaches this arm and returns
            // AppCompatImageView(context), which is an ImageView, so the final cast holds.
            AppCompatImageView::class.java, ImageView::class.java -> AppCompatImageView(context)
            AppCompatEditText::class.java, EditText::class.java -> AppCompatEditText(context)
            Spinner::class.java -> Spinner(context)
            AppCompatImageButton::class.java, ImageButton::class.java -> AppCompatImageButton(context)
            AppCompatCheckBox::class.java, CheckBox::class.java -> AppCompatCheckBox(context)
            AppCompatRadioButton::class.java, RadioButton::class.java -> AppCompatRadioButton(context)
            RadioGroup::class.java -> RadioGroup(context)
            CheckedTextView::class.java -> CheckedTextView(context)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            AppCompatRatingBar::class.java, RatingBar::class.java -> AppCompatRatingBar(context)
            AppCompatSeekBar::class.java, SeekBar::class.java -> AppCompatSeekBar(context)
            ProgressBar::class.java -> ProgressBar(context)
            Space::class.java -> Space(context)
            RecyclerView::class.java -> RecyclerView(context)
            // Only an exact View request lands here; other subclasses either have their own arms
            // or fall back.
            View::class.java -> View(context)
            Toolbar::class.java -> Toolbar(context)
            FloatingActionButton::class.java -> FloatingActionButton(context)
            // A SwitchCompat request yields SwitchView rather than SwitchCompat itself.
            SwitchCompat::class.java -> SwitchView(context)
            else -> FallbackViewFactory.createView(impl, context)

        }
    } else {
        // Reached when either style argument is nonzero, for instance defStyleAttr set and
        // defStyleRes 0; the subject is again ImageView, so the plain ImageView arm builds the
        // view.
        when (val impl = ImageView::class.java) {
            // Here the base and AppCompat classes have separate arms, so a request for a base
            // class yields the base widget, not its AppCompat variant.
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // AppCompat constructors get only defStyleAttr; defStyleRes is not passed to them.
            AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
            Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
            // Unlike the zero-style branch, this returns a plain ImageView and passes both styles
            // with a null attribute set.
            ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
            AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
            EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
            AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
            Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
            ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
            AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
            CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
            AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
            RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
            AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
            CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
            AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
            SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
            AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
            ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
            Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            // RecyclerView, Toolbar and FloatingActionButton also receive only defStyleAttr.
            RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
            // SlotView has an arm only in this styled branch; with both styles zero it would go to
            // the fallback.
            SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
            else -> FallbackViewFactory.createView(impl, context, defStyleAttr, defStyleRes)
        }
    }) as ImageView
}
