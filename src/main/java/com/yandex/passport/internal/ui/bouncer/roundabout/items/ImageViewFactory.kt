/*
 * Creates ImageView instances through two functions. createView12 takes a context plus a default
 * style attribute and resource and returns a View. createImageView makes the same choice but
 * returns ImageView and names its values attrs and defStyleAttr. Both compare ImageView's class
 * with a fixed list of widget classes, so the result depends only on whether the style values are
 * zero. Any non-zero value gives an ImageView built with those styles; both zero give
 * AppCompatImageView(context). AccountItemView calls createView12 with 0 and 0 for its icon, so it
 * gets the AppCompatImageView.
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
object ImageViewFactory {
  /**
   * The declared return type is View even though the branch result is cast to ImageView, so a
   * caller wanting ImageView must cast again, as AccountItemView does.
   */
  fun createView12(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View {
    // Non-zero in either argument selects this path. For example, a defStyleAttr of 0 with a
    // non-zero defStyleRes still comes here and forwards both.
    if(defStyleAttr != 0 || defStyleRes  != 0) {
      return when{
      // Tests run in order; the TextView, AppCompatTextView and Button comparisons are false for
      // ImageView, so evaluation continues to the next branch.
      ImageView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
      ImageView::class.java == Button::class.java -> Button(context, null, defStyleAttr,defStyleRes)
      // First true test on this path: the four-argument ImageView constructor is called with null
      // attributes, so only defStyleAttr and defStyleRes shape the view.
      ImageView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
      ImageView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
      ImageView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr,defStyleRes)
      // AppCompat constructors take one style argument, so defStyleRes is left out of every
      // AppCompat branch.
      ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
      ImageView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
      ImageView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
      ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
      ImageView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
      ImageView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == Space::class.java -> Space(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
      ImageView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
      ImageView::class.java == View::class.java -> View(context, null, defStyleAttr,defStyleRes)
      ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
      // A SwitchCompat request yields SwitchView from app.widget, with defStyleAttr only.
      ImageView::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
      // SlotView has a branch only on the styled path; the unstyled path sends it to the fallback.
      ImageView::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr,defStyleRes)
      else -> FallbackViewFactory.createView(ImageView::class.java, context, defStyleAttr,defStyleRes)
      } as ImageView
    } else {
        // Unstyled path, taken for AccountItemView's icon because both values are 0.
        return when{
      ImageView::class.java == TextView::class.java ||
      ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
      ImageView::class.java == Button::class.java -> Button(context)
      // First true test here: ImageView shares a branch with AppCompatImageView, so the result is
      // AppCompatImageView(context), which still passes the cast to ImageView.
      ImageView::class.java == ImageView::class.java ||
      ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
      ImageView::class.java == EditText::class.java ||
      ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
      ImageView::class.java == Spinner::class.java -> Spinner(context)
      ImageView::class.java == ImageButton::class.java ||
      ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
      ImageView::class.java == CheckBox::class.java ||
      ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
      ImageView::class.java == RadioButton::class.java ||
      ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
      // RadioGroup appears only on the unstyled path.
      ImageView::class.java == RadioGroup::class.java -> RadioGroup(context)
      ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
      ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
      ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
      ImageView::class.java == RatingBar::class.java ||
      ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
      ImageView::class.java == SeekBar::class.java ||
      ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
      ImageView::class.java == ProgressBar::class.java -> ProgressBar(context)
      ImageView::class.java == Space::class.java -> Space(context)
      ImageView::class.java == RecyclerView::class.java -> RecyclerView(context)
      ImageView::class.java == View::class.java -> View(context)
      ImageView::class.java == Toolbar::class.java -> Toolbar(context)
      ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
      // After this branch, unmatched classes go to FallbackViewFactory with only the class and
      // context.
      ImageView::class.java == SwitchCompat::class.java -> SwitchView(context)
      else -> FallbackViewFactory.createView(ImageView::class.java, context)
      } as ImageView
    }
  }

    /**
     * Same selection as createView12, but the argument names are shifted. attrs fills the
     * constructor's style-attribute slot and defStyleAttr fills the style-resource slot. For
     * example, createImageView(c, a, b) with a or b non-zero builds ImageView(c, null, a, b). The
     * cast to ImageView wraps the whole if-expression, so the declared return type is ImageView.
     */
    fun createImageView(
        context: Context,
        attrs: Int,
        defStyleAttr: Int
    ): ImageView = if (attrs != 0 || defStyleAttr != 0) {
        // Styled path: the first true branch wins, and a class left unmatched goes to
        // FallbackViewFactory with both values.
        when {
            ImageView::class.java == TextView::class.java -> TextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            // Three-argument AppCompat constructors receive attrs only, so defStyleAttr is not
            // passed in these branches.
            ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                context,
                null,
                attrs
            )
            ImageView::class.java == Button::class.java -> Button(
                context,
                null,
                attrs,
                defStyleAttr
            )
            // Chosen when attrs or defStyleAttr is non-zero; both are forwarded, in that order.
            ImageView::class.java == ImageView::class.java -> ImageView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                context,
                null,
                attrs
            )
            ImageView::class.java == EditText::class.java -> EditText(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                context,
                null,
                attrs
            )
            ImageView::class.java == Spinner::class.java -> Spinner(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == ImageButton::class.java -> ImageButton(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                context,
                null,
                attrs
            )
            ImageView::class.java == CheckBox::class.java -> CheckBox(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                context,
                null,
                attrs
            )
            ImageView::class.java == RadioButton::class.java -> RadioButton(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                context,
                null,
                attrs
            )
            ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == RatingBar::class.java -> RatingBar(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                context,
                null,
                attrs
            )
            ImageView::class.java == SeekBar::class.java -> SeekBar(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                context,
                null,
                attrs
            )
            ImageView::class.java == ProgressBar::class.java -> ProgressBar(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == Space::class.java -> Space(
                context,
                null,
                attrs,
                defStyleAttr
            )
            // RecyclerView, Toolbar and FloatingActionButton likewise receive attrs without
            // defStyleAttr.
            ImageView::class.java == RecyclerView::class.java -> RecyclerView(
                context,
                null,
                attrs
            )
            ImageView::class.java == View::class.java -> View(
                context,
                null,
                attrs,
                defStyleAttr
            )
            ImageView::class.java == Toolbar::class.java -> Toolbar(
                context,
                null,
                attrs
            )
            ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                context,
                null,
                attrs
            )
            // SwitchCompat maps to SwitchView, passing attrs only.
            ImageView::class.java == SwitchCompat::class.java -> SwitchView(
                context,
                null,
                attrs
            )
            // SlotView receives both values here but has no branch on the zero path.
            ImageView::class.java == SlotView::class.java -> SlotView(
                context,
                null,
                attrs,
                defStyleAttr
            )
            else -> FallbackViewFactory.createView(
                ImageView::class.java,
                context,
                attrs,
                defStyleAttr
            )
        }
    } else {
        // Zero path: neither value is forwarded.
        when {
            ImageView::class.java == TextView::class.java ||
                ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                context
            )
            ImageView::class.java == Button::class.java -> Button(
                context
            )
            // Chosen when both values are zero: ImageView is built as AppCompatImageView(context).
            ImageView::class.java == ImageView::class.java ||
                ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                context
            )
            ImageView::class.java == EditText::class.java ||
                ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                context
            )
            ImageView::class.java == Spinner::class.java -> Spinner(
                context
            )
            ImageView::class.java == ImageButton::class.java ||
                ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                context
            )
            ImageView::class.java == CheckBox::class.java ||
                ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                context
            )
            ImageView::class.java == RadioButton::class.java ||
                ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                context
            )
            // RadioGroup is listed only on this path.
            ImageView::class.java == RadioGroup::class.java -> RadioGroup(
                context
            )
            ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(
                context
            )
            ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                context
            )
            ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                context
            )
            ImageView::class.java == RatingBar::class.java ||
                ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                context
            )
            ImageView::class.java == SeekBar::class.java ||
                ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                context
            )
            ImageView::class.java == ProgressBar::class.java -> ProgressBar(
                context
            )
            ImageView::class.java == Space::class.java -> Space(
                context
            )
            ImageView::class.java == RecyclerView::class.java -> RecyclerView(
                context
            )
            ImageView::class.java == View::class.java -> View(
                context
            )
            ImageView::class.java == Toolbar::class.java -> Toolbar(
                context
            )
            ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                context
            )
            // Below this, anything unmatched goes to FallbackViewFactory with just the class and
            // context, and the outer cast then requires an ImageView.
            ImageView::class.java == SwitchCompat::class.java -> SwitchView(
                context
            )
            else -> FallbackViewFactory.createView(
                ImageView::class.java,
                context
            )
        }
    } as ImageView
}
