/*
 * Builds one image view through a stateless function object of type (Context, Int, Int) -> View.
 * invoke runs a when whose subject is always ImageView::class.java, so in both paths the arm
 * naming ImageView is the one chosen. When both integers are zero it creates an AppCompatImageView
 * from the context alone. Otherwise it creates a framework ImageView with a null AttributeSet,
 * using the two integers as default style attribute and style resource. The result is cast to
 * ImageView and returned as View, and no state is kept between calls.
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
import app.view.FallbackViewFactory
import app.widget.SwitchView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

/**
 * Singleton that fits wherever a (Context, Int, Int) -> View factory is expected; the first Int is
 * a theme attribute and the second a style resource.
 */
internal object ImageViewCreator : (Context, Int, Int) -> View {
    /**
     * with(context) makes the context the receiver, so every bare this below is the Context handed
     * to the view constructors.
     */
    override fun invoke(context: Context, attrs: Int, defStyle: Int): View = with(context) {
        // Both values must be zero to take the context-only path, which passes neither on; attrs =
        // 0 with a nonzero defStyle still goes to the styled path, so that style is kept.
        if (attrs == 0 && defStyle == 0) {
            // Arms are tested top to bottom by Class equality; ImageView shares an arm with
            // AppCompatImageView, and since the subject is ImageView::class.java that arm is the
            // one that runs.
            val view = when (ImageView::class.java) {
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(this)
                Button::class.java -> Button(this)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(this)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(this)
                Spinner::class.java -> Spinner(this)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(this)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(this)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(this)
                RadioGroup::class.java -> RadioGroup(this)
                CheckedTextView::class.java -> CheckedTextView(this)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(this)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(this)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(this)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(this)
                ProgressBar::class.java -> ProgressBar(this)
                Space::class.java -> Space(this)
                RecyclerView::class.java -> RecyclerView(this)
                View::class.java -> View(this)
                Toolbar::class.java -> Toolbar(this)
                FloatingActionButton::class.java -> FloatingActionButton(this)
                SwitchCompat::class.java -> SwitchView(this)
                else -> FallbackViewFactory.createView(ImageView::class.java, this)
            }
            // AppCompatImageView extends ImageView, so the cast holds for the arm that runs; a
            // view of any other type reaching here would throw ClassCastException.
            view as ImageView
        } else {
            // The subject again matches the ImageView arm, but this path builds a plain framework
            // ImageView rather than the AppCompat subclass made above.
            val view = when (ImageView::class.java) {
                TextView::class.java -> TextView(this, null, attrs, defStyle)
                AppCompatTextView::class.java -> AppCompatTextView(this, null, attrs)
                Button::class.java -> Button(this, null, attrs, defStyle)
                // Four-argument constructor with a null AttributeSet: attrs goes in as
                // defStyleAttr and defStyle as defStyleRes, and defStyle takes effect only when
                // attrs is 0 or does not resolve in the theme; for example attrs = 0 with a style
                // id applies that style directly.
                ImageView::class.java -> ImageView(this, null, attrs, defStyle)
                AppCompatImageView::class.java -> AppCompatImageView(this, null, attrs)
                EditText::class.java -> EditText(this, null, attrs, defStyle)
                AppCompatEditText::class.java -> AppCompatEditText(this, null, attrs)
                Spinner::class.java -> Spinner(this, null, attrs, defStyle)
                ImageButton::class.java -> ImageButton(this, null, attrs, defStyle)
                AppCompatImageButton::class.java -> AppCompatImageButton(this, null, attrs)
                CheckBox::class.java -> CheckBox(this, null, attrs, defStyle)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(this, null, attrs)
                RadioButton::class.java -> RadioButton(this, null, attrs, defStyle)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(this, null, attrs)
                CheckedTextView::class.java -> CheckedTextView(this, null, attrs, defStyle)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(this, null, attrs, defStyle)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(this, null, attrs, defStyle)
                RatingBar::class.java -> RatingBar(this, null, attrs, defStyle)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(this, null, attrs)
                SeekBar::class.java -> SeekBar(this, null, attrs, defStyle)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(this, null, attrs)
                ProgressBar::class.java -> ProgressBar(this, null, attrs, defStyle)
                Space::class.java -> Space(this, null, attrs, defStyle)
                RecyclerView::class.java -> RecyclerView(this, null, attrs)
                Toolbar::class.java -> Toolbar(this, null, attrs)
                View::class.java -> View(this, null, attrs, defStyle)
                FloatingActionButton::class.java -> FloatingActionButton(this, null, attrs)
                SwitchCompat::class.java -> SwitchView(this, null, attrs)
                SlotView::class.java -> SlotView(this, null, attrs, defStyle)
                else -> FallbackViewFactory.createView(ImageView::class.java, this, attrs, defStyle)
            }
            // ImageView(this, null, attrs, defStyle) is already an ImageView, so the cast only
            // narrows the when result's type and cannot fail for this arm.
            view as ImageView
        }
    }
}
