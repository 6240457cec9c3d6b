/*
 * Returns a new widget for the Button slot of BouncerErrorView, given a context and two
 * default-style values. Two if-else chains compare the fixed Button class with many widget classes
 * by exact Class equality. The first chain runs when both style values are zero and uses
 * context-only constructors; the second passes a null attribute set plus the style values. For
 * Button the match is a plain Button in either chain, and a class that matches no test goes to
 * FallbackViewFactory. The combined result is cast to Button before it is returned.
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
 * Holds no state. createButton has the (Context, Int, Int) shape that BouncerErrorView hands to
 * view as ButtonViewFactory::createButton.
 */
internal object ButtonViewFactory {
    // Picks the concrete widget class; AppCompat variants are used when no style is given.
    fun createButton(context: Context, defStyleAttr: Int, defStyleRes: Int): Button {
        // Both values must be zero for the unstyled chain: (0, 0) goes here, while (0, some style
        // resource) or (some attribute, 0) goes to the styled chain below. The whole expression is
        // typed as the branches' common supertype, so the trailing as Button narrows it and throws
        // ClassCastException if a branch yields anything else.
        return (if (defStyleAttr == 0 && defStyleRes == 0) {
            // The tests check equality, not assignability. Button extends TextView, yet
            // Button::class.java == TextView::class.java is false, so this test fails and a Button
            // request never becomes an AppCompatTextView.
            if (Button::class.java == TextView::class.java || Button::class.java == AppCompatTextView::class.java) {
                AppCompatTextView(context)
            } else if (Button::class.java == Button::class.java) {
                // Trace for (0, 0): the TextView test fails and this one holds, so the result is
                // Button(context), the framework class rather than an AppCompat one.
                Button(context)
            } else if (Button::class.java == ImageView::class.java || Button::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context)
            } else if (Button::class.java == EditText::class.java || Button::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context)
            } else if (Button::class.java == Spinner::class.java) {
                Spinner(context)
            } else if (Button::class.java == ImageButton::class.java || Button::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context)
            } else if (Button::class.java == CheckBox::class.java || Button::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context)
            } else if (Button::class.java == RadioButton::class.java || Button::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context)
            } else if (Button::class.java == RadioGroup::class.java) {
                // RadioGroup is tested only in this chain. With non-zero style values, a
                // RadioGroup request would pass every styled test and reach createStyledView.
                RadioGroup(context)
            } else if (Button::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (Button::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (Button::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (Button::class.java == RatingBar::class.java || Button::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context)
            } else if (Button::class.java == SeekBar::class.java || Button::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            } else if (Button::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (Button::class.java == Space::class.java) {
                Space(context)
            } else if (Button::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (Button::class.java == android.view.View::class.java) {
                android.view.View(context)
            } else if (Button::class.java == Toolbar::class.java) {
                Toolbar(context)
            } else if (Button::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (Button::class.java == SwitchCompat::class.java) {
                // A SwitchCompat request is answered with SwitchView, and the styled chain does
                // the same.
                SwitchView(context)
            } else {
                (FallbackViewFactory.createView(Button::class.java, context) as Button)
            }
        } else if (Button::class.java == TextView::class.java) {
            // In the styled chain every constructor gets a null AttributeSet, so attribute values
            // come only from the theme attribute and the style resource, never from XML.
            TextView(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatTextView::class.java) {
            // AppCompat widgets expose at most a three-argument constructor, so defStyleRes is
            // dropped here and only defStyleAttr applies.
            AppCompatTextView(context, null, defStyleAttr)
        } else if (Button::class.java == Button::class.java) {
            // Trace for non-zero styles: the TextView and AppCompatTextView tests fail and this
            // one holds, so Button receives both values. Under the View constructor contract,
            // defStyleRes is consulted only when defStyleAttr is 0 or is not found in the theme.
            Button(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == ImageView::class.java) {
            ImageView(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatImageView::class.java) {
            AppCompatImageView(context, null, defStyleAttr)
        } else if (Button::class.java == EditText::class.java) {
            EditText(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatEditText::class.java) {
            AppCompatEditText(context, null, defStyleAttr)
        } else if (Button::class.java == Spinner::class.java) {
            Spinner(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == ImageButton::class.java) {
            ImageButton(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatImageButton::class.java) {
            AppCompatImageButton(context, null, defStyleAttr)
        } else if (Button::class.java == CheckBox::class.java) {
            CheckBox(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatCheckBox::class.java) {
            AppCompatCheckBox(context, null, defStyleAttr)
        } else if (Button::class.java == RadioButton::class.java) {
            RadioButton(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatRadioButton::class.java) {
            AppCompatRadioButton(context, null, defStyleAttr)
        } else if (Button::class.java == CheckedTextView::class.java) {
            CheckedTextView(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AutoCompleteTextView::class.java) {
            AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == MultiAutoCompleteTextView::class.java) {
            MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == RatingBar::class.java) {
            RatingBar(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatRatingBar::class.java) {
            AppCompatRatingBar(context, null, defStyleAttr)
        } else if (Button::class.java == SeekBar::class.java) {
            SeekBar(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == AppCompatSeekBar::class.java) {
            AppCompatSeekBar(context, null, defStyleAttr)
        } else if (Button::class.java == ProgressBar::class.java) {
            ProgressBar(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == Space::class.java) {
            Space(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == RecyclerView::class.java) {
            // RecyclerView, Toolbar and FloatingActionButton likewise take three arguments, so
            // defStyleRes is not used for them either.
            RecyclerView(context, null, defStyleAttr)
        } else if (Button::class.java == Toolbar::class.java) {
            Toolbar(context, null, defStyleAttr)
        } else if (Button::class.java == android.view.View::class.java) {
            android.view.View(context, null, defStyleAttr, defStyleRes)
        } else if (Button::class.java == FloatingActionButton::class.java) {
            FloatingActionButton(context, null, defStyleAttr)
        } else if (Button::class.java == SwitchCompat::class.java) {
            SwitchView(context, null, defStyleAttr)
        } else if (Button::class.java == SlotView::class.java) {
            // SlotView is tested only in the styled chain; an unstyled SlotView request would
            // reach FallbackViewFactory.createView instead.
            SlotView(context, null, defStyleAttr, defStyleRes)
        } else {
            (FallbackViewFactory.createStyledView(Button::class.java, context, defStyleAttr, defStyleRes) as Button)
        }) as Button
    }
}
