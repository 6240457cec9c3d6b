/*
 * Creates the TextView that AccountItemView uses for its subtitle. Each when compares TextView's
 * class with a fixed list of widget classes, so only the zero-ness of the two style values decides
 * the result. Non-zero styles give a plain TextView carrying them, while both zero give
 * AppCompatTextView(context). The two paths therefore return different concrete classes; both pass
 * the cast to TextView, and the function returns it as View. AccountItemView passes 0 and 0, so
 * its subtitle is an AppCompatTextView.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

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
 * Holds no state; every call builds a new view.
 */
object SubtitleTextViewFactory {
  /**
   * Callers get a View and cast it to TextView themselves; a cast failure throws
   * ClassCastException rather than returning null.
   */
  fun createView15(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View {
    // Either value being non-zero selects the styled path and forwards both values.
    if(defStyleAttr != 0 || defStyleRes  != 0) {
      // With no subject, the when takes the first true condition; for TextView that is the very
      // first test.
      return when{
      // Styled result: a plain TextView, not its AppCompat subclass, with null attributes and both
      // style values applied.
      TextView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr,defStyleRes)
      // AppCompat constructors accept one style argument only, so defStyleRes is omitted wherever
      // they appear.
      TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
      TextView::class.java == Button::class.java -> Button(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
      TextView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
      TextView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
      TextView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
      TextView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
      TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
      TextView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
      TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == Space::class.java -> Space(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
      TextView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
      TextView::class.java == View::class.java -> View(context, null, defStyleAttr,defStyleRes)
      TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
      // SwitchCompat requests produce SwitchView, given defStyleAttr only.
      TextView::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
      // SlotView is listed only on this path; on the unstyled path it falls through to
      // FallbackViewFactory.
      TextView::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr,defStyleRes)
      else -> FallbackViewFactory.createView(TextView::class.java, context, defStyleAttr,defStyleRes)
      } as TextView
    } else {
        // Unstyled path, used for AccountItemView's subtitle: one-argument constructors, with
        // AppCompat classes standing in for framework ones.
        return when{
      // First true test here: TextView and AppCompatTextView share the branch, so the result is
      // AppCompatTextView(context), which keeps AppCompat text features while satisfying the
      // TextView cast.
      TextView::class.java == TextView::class.java ||
      TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
      TextView::class.java == Button::class.java -> Button(context)
      TextView::class.java == ImageView::class.java ||
      TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
      TextView::class.java == EditText::class.java ||
      TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
      TextView::class.java == Spinner::class.java -> Spinner(context)
      TextView::class.java == ImageButton::class.java ||
      TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
      TextView::class.java == CheckBox::class.java ||
      TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
      TextView::class.java == RadioButton::class.java ||
      TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
      // RadioGroup exists only on this path.
      TextView::class.java == RadioGroup::class.java -> RadioGroup(context)
      TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
      TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
      TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
      TextView::class.java == RatingBar::class.java ||
      TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
      TextView::class.java == SeekBar::class.java ||
      TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
      TextView::class.java == ProgressBar::class.java -> ProgressBar(context)
      TextView::class.java == Space::class.java -> Space(context)
      TextView::class.java == RecyclerView::class.java -> RecyclerView(context)
      TextView::class.java == View::class.java -> View(context)
      TextView::class.java == Toolbar::class.java -> Toolbar(context)
      TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
      // Below this, unmatched classes reach FallbackViewFactory with just the class and context.
      TextView::class.java == SwitchCompat::class.java -> SwitchView(context)
      else -> FallbackViewFactory.createView(TextView::class.java, context)
      } as TextView
    }
  }
}
