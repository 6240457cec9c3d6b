/*
 * Creates the spacer that AccountItemView places under its chip group. The when tests compare
 * Space's class with a fixed list of widget classes, so the constructor depends only on whether
 * the two style values are zero. A non-zero value gives Space(context, null, defStyleAttr,
 * defStyleRes); both zero give Space(context). Unlike the text and image factories, neither path
 * swaps in an AppCompat class, because Space has its own branch on both paths. The result is cast
 * to Space but returned as View.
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
object SpaceFactory {
  /**
   * AccountItemView passes 0 for both values, so its spacer comes from the unstyled path. A failed
   * cast would throw ClassCastException rather than return null.
   */
  fun createView13(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View {
    // Either value being non-zero is enough to forward both to the constructor.
    if(defStyleAttr != 0 || defStyleRes  != 0) {
      // Tests run top to bottom and the first true one wins; for Space, every comparison before
      // the Space branch is false.
      return when{
      Space::class.java == TextView::class.java -> TextView(context, null, defStyleAttr,defStyleRes)
      // AppCompat constructors take only a default style attribute, so defStyleRes is dropped
      // where they are used.
      Space::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
      Space::class.java == Button::class.java -> Button(context, null, defStyleAttr,defStyleRes)
      Space::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
      Space::class.java == EditText::class.java -> EditText(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
      Space::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr,defStyleRes)
      Space::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
      Space::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
      Space::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
      Space::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      Space::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      Space::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
      Space::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr,defStyleRes)
      Space::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
      Space::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr,defStyleRes)
      // First true test on the styled path: Space gets null attributes plus both style values.
      Space::class.java == Space::class.java -> Space(context, null, defStyleAttr,defStyleRes)
      Space::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
      Space::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
      Space::class.java == View::class.java -> View(context, null, defStyleAttr,defStyleRes)
      Space::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
      // A SwitchCompat request would produce SwitchView, given defStyleAttr alone.
      Space::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
      // SlotView is listed only on this path.
      Space::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr,defStyleRes)
      else -> FallbackViewFactory.createView(Space::class.java, context, defStyleAttr,defStyleRes)
      } as Space
    } else {
        // Unstyled path: one-argument constructors, with AppCompat types replacing framework ones
        // where both are listed together.
        return when{
      Space::class.java == TextView::class.java ||
      Space::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
      Space::class.java == Button::class.java -> Button(context)
      Space::class.java == ImageView::class.java ||
      Space::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
      Space::class.java == EditText::class.java ||
      Space::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
      Space::class.java == Spinner::class.java -> Spinner(context)
      Space::class.java == ImageButton::class.java ||
      Space::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
      Space::class.java == CheckBox::class.java ||
      Space::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
      Space::class.java == RadioButton::class.java ||
      Space::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
      // RadioGroup is listed only on this path.
      Space::class.java == RadioGroup::class.java -> RadioGroup(context)
      Space::class.java == CheckedTextView::class.java -> CheckedTextView(context)
      Space::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
      Space::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
      Space::class.java == RatingBar::class.java ||
      Space::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
      Space::class.java == SeekBar::class.java ||
      Space::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
      Space::class.java == ProgressBar::class.java -> ProgressBar(context)
      // First true test on the unstyled path, giving Space(context); this is what AccountItemView
      // gets.
      Space::class.java == Space::class.java -> Space(context)
      Space::class.java == RecyclerView::class.java -> RecyclerView(context)
      Space::class.java == View::class.java -> View(context)
      Space::class.java == Toolbar::class.java -> Toolbar(context)
      Space::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
      // After this branch, an unmatched class goes to FallbackViewFactory with only the class and
      // context.
      Space::class.java == SwitchCompat::class.java -> SwitchView(context)
      else -> FallbackViewFactory.createView(Space::class.java, context)
      } as Space
    }
  }
}
