package com.yandex.passport.internal.ui.common.web

import android.content.Context
import android.view.View
import android.webkit.WebView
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
 * Builds the view named by the matching branch. The constructor is chosen by whether a default
 * style was given.
 */
internal object CreateViewFunction {
    /**
     * Any result that is not a WebView makes the final cast throw ClassCastException.
     */
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): WebView {
        // A styled constructor given 0 turns off the theme's default widget style, while the
        // one-argument constructors keep it. That is why the case where both values are zero has
        // its own path.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            return when {
                // Branches test exact class equality, not subtyping. WebView equals none of the
                // listed classes, so for it the result comes from the else branch. On this path
                // platform widgets are swapped for their AppCompat versions where those exist.
                // Button, Spinner, RadioGroup and the other platform-only classes are built as
                // named.
                WebView::class.java == TextView::class.java -> AppCompatTextView(context)
                WebView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                WebView::class.java == Button::class.java -> Button(context)
                WebView::class.java == ImageView::class.java -> AppCompatImageView(context)
                WebView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                WebView::class.java == EditText::class.java -> AppCompatEditText(context)
                WebView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                WebView::class.java == Spinner::class.java -> Spinner(context)
                WebView::class.java == ImageButton::class.java -> AppCompatImageButton(context)
                WebView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                WebView::class.java == CheckBox::class.java -> AppCompatCheckBox(context)
                WebView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                WebView::class.java == RadioButton::class.java -> AppCompatRadioButton(context)
                WebView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                WebView::class.java == RadioGroup::class.java -> RadioGroup(context)
                WebView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                WebView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                WebView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                WebView::class.java == RatingBar::class.java -> AppCompatRatingBar(context)
                WebView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                WebView::class.java == SeekBar::class.java -> AppCompatSeekBar(context)
                WebView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                WebView::class.java == ProgressBar::class.java -> ProgressBar(context)
                WebView::class.java == Space::class.java -> Space(context)
                WebView::class.java == RecyclerView::class.java -> RecyclerView(context)
                WebView::class.java == View::class.java -> View(context)
                WebView::class.java == Toolbar::class.java -> Toolbar(context)
                WebView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request yields SwitchView on both paths.
                WebView::class.java == SwitchCompat::class.java -> SwitchView(
                    context
                )
                else ->  FallbackViewFactory.createView(
                    WebView::class.java,
                    context
                )
            } as WebView
        }

        // Both style values reach the constructor here. defStyleRes applies only when defStyleAttr
        // is 0 or the theme does not set that attribute.
        return when {
            // Unlike the unstyled path, platform classes are built as themselves here, not as
            // AppCompat versions.
            WebView::class.java == TextView::class.java -> TextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            // The AppCompat, RecyclerView, Toolbar, FloatingActionButton and SwitchView
            // constructors take no defStyleRes, so it is dropped for them.
            WebView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
            WebView::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
            WebView::class.java == ImageView::class.java -> ImageView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                context,
                null,
                defStyleAttr
            )
            WebView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
            WebView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
            WebView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
            WebView::class.java == ImageButton::class.java -> ImageButton(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                context,
                null,
                defStyleAttr
            )
            WebView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
            WebView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
            WebView::class.java == RadioButton::class.java -> RadioButton(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
            WebView::class.java == CheckedTextView::class.java -> CheckedTextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == RatingBar::class.java -> RatingBar(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
            WebView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
            WebView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
            WebView::class.java == ProgressBar::class.java -> ProgressBar(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            WebView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            WebView::class.java == RecyclerView::class.java -> RecyclerView(
                context,
                null,
                defStyleAttr
            )
            WebView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
            WebView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            WebView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                context,
                null,
                defStyleAttr
            )
            WebView::class.java == SwitchCompat::class.java -> SwitchView(
                context,
                null,
                defStyleAttr
            )
            // SlotView has a branch only on this path. With both style values at 0 it is built by
            // FallbackViewFactory instead.
            WebView::class.java == SlotView::class.java -> SlotView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            else ->  FallbackViewFactory.createStyledView(
                WebView::class.java,
                context,
                defStyleAttr,
                defStyleRes
            )
        } as WebView
    }
}
