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
import app.view.ViewFactory
import widgets.SwitchView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to createView producing a TextView; without style attributes the AppCompat variant is built. */
object TextViewCreator : FunctionReferenceImpl(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), (Context, Int, Int) -> View {
    /**
     * Builds the view behind the three-argument createView reference; the arity 3 given to the
     * superclass matches these parameters. The result is cast to TextView, so a branch yielding
     * another view type would throw ClassCastException there. Both branches that can run yield
     * TextView subclasses.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The one-argument constructor is used only when both style values are zero. A single
        // nonzero value, such as defStyleAttr 0 with defStyleRes set, takes the styled path so
        // that resource still applies.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            when {
                // This test compares TextView with itself and always holds. With no style the
                // result is therefore always an AppCompatTextView, and the later conditions are
                // never evaluated.
                TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                TextView::class.java == Button::class.java -> Button(context)
                TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                TextView::class.java == Spinner::class.java -> Spinner(context)
                TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                TextView::class.java == RadioGroup::class.java -> RadioGroup(context)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context)
                TextView::class.java == Space::class.java -> Space(context)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context)
                TextView::class.java == View::class.java -> View(context)
                TextView::class.java == Toolbar::class.java -> Toolbar(context)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request is answered with SwitchView rather than the requested
                // class.
                TextView::class.java == SwitchCompat::class.java -> SwitchView(context)
                else -> FallbackViewFactory.instance.createView(TextView::class.java, context)
            }
        } else {
            // Every constructor below passes null attributes, so styling comes only from
            // defStyleAttr and defStyleRes.
            when {
                // The first test always holds here too. A styled request always yields a platform
                // TextView built with both style values, not the AppCompat variant chosen on the
                // unstyled path.
                TextView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // The AppCompat constructors accept only defStyleAttr, so defStyleRes is dropped
                // whenever one of them is chosen.
                TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                TextView::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                TextView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                TextView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                TextView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                TextView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                TextView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                TextView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                TextView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                TextView::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
                // SlotView is matched only on the styled path. An unstyled SlotView request would
                // fall through to the fallback factory.
                TextView::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
                else -> FallbackViewFactory.instance.createView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        } as TextView
    }
}
