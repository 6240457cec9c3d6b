/*
 * Creates the TextView that AccountItemView uses for its title. The code matches
 * SubtitleTextViewFactory line for line, so a change to either factory does not reach the other
 * and may need repeating. The class tests compare TextView with fixed widget classes, so the
 * outcome depends only on the style values. A non-zero value gives TextView(context, null,
 * defStyleAttr, defStyleRes); both zero give AppCompatTextView(context). Since AccountItemView
 * passes 0 and 0, its title is an AppCompatTextView.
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
object TitleTextViewFactory {
  /**
   * The value is cast to TextView inside but returned as View, so AccountItemView casts it again
   * before styling it.
   */
  fun createView14(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View {
    // Taken when defStyleAttr or defStyleRes is non-zero; a pair of zeros goes to the second
    // branch.
    if(defStyleAttr != 0 || defStyleRes  != 0) {
      // The first condition is already true for TextView, so on this path the styled plain
      // TextView is always the result.
      return when{
      TextView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr,defStyleRes)
      // AppCompat branches pass only defStyleAttr, because their constructors have no
      // style-resource argument.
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
      // SwitchCompat maps to SwitchView from app.widget, with defStyleAttr alone.
      TextView::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
      // SlotView has a branch only on the styled path.
      TextView::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr,defStyleRes)
      else -> FallbackViewFactory.createView(TextView::class.java, context, defStyleAttr,defStyleRes)
      } as TextView
    } else {
        // Unstyled path: no style values are forwarded, and framework types paired with AppCompat
        // ones are built as the AppCompat class.
        return when{
      // First true test for TextView: the result is AppCompatTextView(context), a subclass that
      // passes the TextView cast.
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
      // RadioGroup appears only on the unstyled path.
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
      // After this branch, anything unmatched goes to FallbackViewFactory with only the class and
      // context, and the cast to TextView still applies.
      TextView::class.java == SwitchCompat::class.java -> SwitchView(context)
      else -> FallbackViewFactory.createView(TextView::class.java, context)
      } as TextView
    }
  }
}
