/*
 * Creates the view that AccountItemView uses as its chip group. The caller passes a context and
 * two style values. If either value is non-zero, the first when forwards them to the chosen
 * constructor; otherwise the second when uses one-argument constructors and prefers AppCompat
 * variants. Each test compares MaxLinesChipGroup's class with a fixed widget class, and both sides
 * are constants, so the same branch is chosen on every call for a given path. Unless
 * MaxLinesChipGroup is itself one of the listed classes, FallbackViewFactory.createView builds it,
 * and the result is cast to MaxLinesChipGroup.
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
import com.yandex.passport.internal.badges.MaxLinesChipGroup

object ChipGroupFactory {
  /**
   * Returns View although the value has already passed the cast to MaxLinesChipGroup, so callers
   * cast again, as AccountItemView does. A mismatched type throws ClassCastException here rather
   * than yielding null.
   */
  fun createView16(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View {
    // Either value being non-zero selects the styled path. AccountItemView passes 0 and 0, so its
    // chip group comes from the second path.
    if(defStyleAttr != 0 || defStyleRes  != 0) {
      // A when with no subject tests each condition top to bottom and takes the first that is
      // true; if none is, the else branch hands the class and both style values to
      // FallbackViewFactory.
      return when{
      MaxLinesChipGroup::class.java == TextView::class.java -> TextView(context, null, defStyleAttr,defStyleRes)
      // AppCompat widget constructors accept only a default style attribute, so defStyleRes is
      // dropped in these branches.
      MaxLinesChipGroup::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == Button::class.java -> Button(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == EditText::class.java -> EditText(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == Space::class.java -> Space(context, null, defStyleAttr,defStyleRes)
      // RecyclerView, Toolbar and FloatingActionButton are also built with three arguments, so
      // they receive defStyleAttr alone.
      MaxLinesChipGroup::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
      MaxLinesChipGroup::class.java == View::class.java -> View(context, null, defStyleAttr,defStyleRes)
      MaxLinesChipGroup::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
      // A SwitchCompat request is answered with SwitchView from app.widget, given only
      // defStyleAttr.
      MaxLinesChipGroup::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
      // SlotView is listed only on this path; the unstyled path has no SlotView branch and sends
      // it to the fallback.
      MaxLinesChipGroup::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr,defStyleRes)
      else -> FallbackViewFactory.createView(MaxLinesChipGroup::class.java, context, defStyleAttr,defStyleRes)
      } as MaxLinesChipGroup
    } else {
        // On the unstyled path, a framework type that has an AppCompat counterpart, such as
        // TextView or ImageView, shares one branch with it and is built as the AppCompat class.
        return when{
      MaxLinesChipGroup::class.java == TextView::class.java ||
      MaxLinesChipGroup::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
      MaxLinesChipGroup::class.java == Button::class.java -> Button(context)
      MaxLinesChipGroup::class.java == ImageView::class.java ||
      MaxLinesChipGroup::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
      MaxLinesChipGroup::class.java == EditText::class.java ||
      MaxLinesChipGroup::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
      MaxLinesChipGroup::class.java == Spinner::class.java -> Spinner(context)
      MaxLinesChipGroup::class.java == ImageButton::class.java ||
      MaxLinesChipGroup::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
      MaxLinesChipGroup::class.java == CheckBox::class.java ||
      MaxLinesChipGroup::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
      MaxLinesChipGroup::class.java == RadioButton::class.java ||
      MaxLinesChipGroup::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
      // RadioGroup is listed only here; on the styled path a RadioGroup request reaches the
      // fallback.
      MaxLinesChipGroup::class.java == RadioGroup::class.java -> RadioGroup(context)
      MaxLinesChipGroup::class.java == CheckedTextView::class.java -> CheckedTextView(context)
      MaxLinesChipGroup::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
      MaxLinesChipGroup::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
      MaxLinesChipGroup::class.java == RatingBar::class.java ||
      MaxLinesChipGroup::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
      MaxLinesChipGroup::class.java == SeekBar::class.java ||
      MaxLinesChipGroup::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
      MaxLinesChipGroup::class.java == ProgressBar::class.java -> ProgressBar(context)
      MaxLinesChipGroup::class.java == Space::class.java -> Space(context)
      MaxLinesChipGroup::class.java == RecyclerView::class.java -> RecyclerView(context)
      MaxLinesChipGroup::class.java == View::class.java -> View(context)
      MaxLinesChipGroup::class.java == Toolbar::class.java -> Toolbar(context)
      MaxLinesChipGroup::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
      // Below this, any class not listed goes to FallbackViewFactory with just the class and
      // context. Its result must still pass the cast to MaxLinesChipGroup.
      MaxLinesChipGroup::class.java == SwitchCompat::class.java -> SwitchView(context)
      else -> FallbackViewFactory.createView(MaxLinesChipGroup::class.java, context)
      } as MaxLinesChipGroup
    }
  }
}
