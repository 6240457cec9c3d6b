/*
 * Creates the view used by lottieProgressBar. It matches the fixed class
 * LottieAnimationViewBuilder against a table of widget classes and calls the matching constructor,
 * or FallbackViewFactory for classes not in the table. With no style given, several platform
 * widgets are swapped for their AppCompat versions; with a style given, each class gets its own
 * style constructor. The created view is then cast back to LottieAnimationViewBuilder.
 */
package com.yandex.passport.common.ui.view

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
 * Being an object of function type lets callers invoke it directly, as in ViewFactory(context,
 * styleAttr, styleRes).
 */
internal object ViewFactory : (Context, Int, Int) -> LottieAnimationViewBuilder {
    override fun invoke(context: Context, styleAttr : Int, styleRes : Int): LottieAnimationViewBuilder {
        // This class is fixed, so within each table the same case is chosen on every call.
        val viewClass: Class<out View> = LottieAnimationViewBuilder::class.java
        // Only styleAttr == 0 together with styleRes == 0 selects the plain table; inputs such as
        // (0, R) or (A, 0) take the styled one. The closing cast throws ClassCastException if the
        // built view is not a LottieAnimationViewBuilder.
        return (if (styleAttr == 0 && styleRes == 0) {
            when {
                // Classes are compared with ==, so a subclass of a listed widget falls through to
                // FallbackViewFactory. A request for a platform TextView gets an AppCompatTextView
                // here, and ImageView, EditText, ImageButton, CheckBox, RadioButton, RatingBar and
                // SeekBar get the same swap.
                viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java -> AppCompatTextView(context)
                // Button, Spinner and the other rows with a single class build that class
                // unchanged.
                viewClass == Button::class.java -> Button(context)
                viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java -> AppCompatImageView(context)
                viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java -> AppCompatEditText(context)
                viewClass == Spinner::class.java -> Spinner(context)
                viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                viewClass == RadioGroup::class.java -> RadioGroup(context)
                viewClass == CheckedTextView::class.java -> CheckedTextView(context)
                viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                viewClass == ProgressBar::class.java -> ProgressBar(context)
                viewClass == Space::class.java -> Space(context)
                viewClass == RecyclerView::class.java -> RecyclerView(context)
                viewClass == View::class.java -> View(context)
                viewClass == Toolbar::class.java -> Toolbar(context)
                viewClass == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request yields a SwitchView, in both tables.
                viewClass == SwitchCompat::class.java -> SwitchView(context)
                else -> FallbackViewFactory.createView(viewClass, context)
            }
        } else {
            // Here platform and AppCompat classes are matched separately, so a TextView request
            // gives a plain TextView rather than the AppCompat version chosen above.
            when {
                // Platform widgets use the four-argument constructor with a null AttributeSet, so
                // styling comes only from styleAttr, styleRes and the context theme.
                viewClass == TextView::class.java -> TextView(context, null, styleAttr, styleRes)
                // AppCompat widgets offer only a three-argument style constructor, so styleRes is
                // not passed. The RecyclerView, Toolbar, FloatingActionButton and SwitchView calls
                // below also pass only styleAttr.
                viewClass == AppCompatTextView::class.java -> AppCompatTextView(context, null, styleAttr)
                viewClass == Button::class.java -> Button(context, null, styleAttr, styleRes)
                viewClass == ImageView::class.java -> ImageView(context, null, styleAttr, styleRes)
                viewClass == AppCompatImageView::class.java -> AppCompatImageView(context, null, styleAttr)
                viewClass == EditText::class.java -> EditText(context, null, styleAttr, styleRes)
                viewClass == AppCompatEditText::class.java -> AppCompatEditText(context, null, styleAttr)
                viewClass == Spinner::class.java -> Spinner(context, null, styleAttr, styleRes)
                viewClass == ImageButton::class.java -> ImageButton(context, null, styleAttr, styleRes)
                viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, styleAttr)
                viewClass == CheckBox::class.java -> CheckBox(context, null, styleAttr, styleRes)
                viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, styleAttr)
                viewClass == RadioButton::class.java -> RadioButton(context, null, styleAttr, styleRes)
                viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, styleAttr)
                viewClass == CheckedTextView::class.java -> CheckedTextView(context, null, styleAttr, styleRes)
                viewClass == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, styleAttr, styleRes)
                viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, styleAttr, styleRes)
                viewClass == RatingBar::class.java -> RatingBar(context, null, styleAttr, styleRes)
                viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, styleAttr)
                viewClass == SeekBar::class.java -> SeekBar(context, null, styleAttr, styleRes)
                viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, styleAttr)
                viewClass == ProgressBar::class.java -> ProgressBar(context, null, styleAttr, styleRes)
                viewClass == Space::class.java -> Space(context, null, styleAttr, styleRes)
                viewClass == RecyclerView::class.java -> RecyclerView(context, null, styleAttr)
                viewClass == Toolbar::class.java -> Toolbar(context, null, styleAttr)
                viewClass == View::class.java -> View(context, null, styleAttr, styleRes)
                viewClass == FloatingActionButton::class.java -> FloatingActionButton(context, null, styleAttr)
                viewClass == SwitchCompat::class.java -> SwitchView(context, null, styleAttr)
                // SlotView appears only in this table; with no style it reaches
                // FallbackViewFactory.createView.
                viewClass == SlotView::class.java -> SlotView(context, null, styleAttr, styleRes)
                else -> FallbackViewFactory.createStyledView(viewClass, context, styleAttr, styleRes)
            }
        }) as LottieAnimationViewBuilder
    }
}
