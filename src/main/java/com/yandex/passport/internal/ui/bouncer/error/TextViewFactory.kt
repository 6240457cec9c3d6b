/*
 * Returns a new widget for the message slot of BouncerErrorView, given a context and two
 * default-style values. A zero test on both values chooses between a chain of context-only
 * constructors and a chain that passes a null attribute set with the style values. In each chain,
 * the fixed TextView class is compared in order with widget classes by exact Class equality.
 * TextView matches at the first test of either chain, giving AppCompatTextView without a style and
 * a framework TextView with one. Classes that match nothing go to FallbackViewFactory, and the
 * result is cast to TextView.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.content.Context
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

/**
 * Holds no state. BouncerErrorView passes TextViewFactory::createTextView to view for the message
 * text.
 */
internal object TextViewFactory {
    // Picks the concrete widget class; AppCompat variants are used when no style is given.
    fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // Only (0, 0) selects the first chain; (attribute, 0), (0, style) or two non-zero values
        // select the second. The trailing as TextView narrows the branches' common supertype and
        // would throw ClassCastException if a branch returned, say, an ImageView.
        return (if (defStyleAttr == 0 && defStyleRes == 0) {
            // Trace for (0, 0): the first operand already holds, so AppCompatTextView(context) is
            // returned and no later test runs.
            if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                AppCompatTextView(context)
            } else if (TextView::class.java == Button::class.java) {
                // The tests compare exact classes. Button is a TextView subclass, but
                // TextView::class.java == Button::class.java is false, so this branch is not taken
                // for TextView.
                Button(context)
            } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context)
            } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(context)
            } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context)
            } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context)
            } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context)
            } else if (TextView::class.java == RadioGroup::class.java) {
                // RadioGroup is tested only in this chain; a styled RadioGroup request would pass
                // every styled test and reach createStyledView.
                RadioGroup(context)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context)
            } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (TextView::class.java == Space::class.java) {
                Space(context)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (TextView::class.java == android.view.View::class.java) {
                android.view.View(context)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // SwitchCompat maps to SwitchView here and in the styled chain.
                SwitchView(context)
            } else {
                (FallbackViewFactory.createView(TextView::class.java, context) as TextView)
            }
        } else if (TextView::class.java == TextView::class.java) {
            // Trace for non-zero styles: this first styled test holds, so a framework TextView,
            // not AppCompatTextView, is built with a null AttributeSet and both style values.
            // defStyleRes applies only when defStyleAttr is 0 or absent from the theme.
            TextView(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatTextView::class.java) {
            // AppCompat widgets offer at most three constructor arguments, so defStyleRes is
            // dropped and only defStyleAttr applies.
            AppCompatTextView(context, null, defStyleAttr)
        } else if (TextView::class.java == Button::class.java) {
            Button(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == ImageView::class.java) {
            ImageView(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatImageView::class.java) {
            AppCompatImageView(context, null, defStyleAttr)
        } else if (TextView::class.java == EditText::class.java) {
            EditText(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatEditText::class.java) {
            AppCompatEditText(context, null, defStyleAttr)
        } else if (TextView::class.java == Spinner::class.java) {
            Spinner(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == ImageButton::class.java) {
            ImageButton(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatImageButton::class.java) {
            AppCompatImageButton(context, null, defStyleAttr)
        } else if (TextView::class.java == CheckBox::class.java) {
            CheckBox(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatCheckBox::class.java) {
            AppCompatCheckBox(context, null, defStyleAttr)
        } else if (TextView::class.java == RadioButton::class.java) {
            RadioButton(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatRadioButton::class.java) {
            AppCompatRadioButton(context, null, defStyleAttr)
        } else if (TextView::class.java == CheckedTextView::class.java) {
            CheckedTextView(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AutoCompleteTextView::class.java) {
            AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
            MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == RatingBar::class.java) {
            RatingBar(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatRatingBar::class.java) {
            AppCompatRatingBar(context, null, defStyleAttr)
        } else if (TextView::class.java == SeekBar::class.java) {
            SeekBar(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatSeekBar::class.java) {
            AppCompatSeekBar(context, null, defStyleAttr)
        } else if (TextView::class.java == ProgressBar::class.java) {
            ProgressBar(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == Space::class.java) {
            Space(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == RecyclerView::class.java) {
            // RecyclerView, Toolbar and FloatingActionButton also get only three arguments, so
            // defStyleRes is not passed to them.
            RecyclerView(context, null, defStyleAttr)
        } else if (TextView::class.java == Toolbar::class.java) {
            Toolbar(context, null, defStyleAttr)
        } else if (TextView::class.java == android.view.View::class.java) {
            android.view.View(context, null, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == FloatingActionButton::class.java) {
            FloatingActionButton(context, null, defStyleAttr)
        } else if (TextView::class.java == SwitchCompat::class.java) {
            SwitchView(context, null, defStyleAttr)
        } else if (TextView::class.java == SlotView::class.java) {
            // SlotView is tested only in this chain; an unstyled SlotView request would go to
            // FallbackViewFactory.createView.
            SlotView(context, null, defStyleAttr, defStyleRes)
        } else {
            (FallbackViewFactory.createStyledView(TextView::class.java, context, defStyleAttr, defStyleRes) as TextView)
        }) as TextView
    }
}
