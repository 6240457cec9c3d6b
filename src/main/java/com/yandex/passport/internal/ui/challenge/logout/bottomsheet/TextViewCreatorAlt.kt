/*
 * Creates a TextView from a context, a default style attribute and a default style resource,
 * exposed as a Function3 object that can be passed where a (Context, Int, Int) -> View function is
 * wanted. invoke hands its three arguments straight to createView20, which chooses between an
 * unstyled and a styled when chain by checking whether both ids are zero. Within a chain,
 * conditions comparing TextView's class to known widget classes are tried in order and the first
 * true one constructs the view, which is then cast to TextView. No state is kept between calls.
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
 * Reference to `createView(Context, Int, Int)` specialized for [TextView].
 */
internal object TextViewCreatorAlt : Function3<Context, Int, Int, View> {
    /**
     * Arguments map positionally: p1 to context, p2 to defStyleAttr, p3 to defStyleRes.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View = createView20(p1, p2, p3)

    /**
     * Both ids must be zero for the unstyled chain; (ctx, 0, 0) goes there, while (ctx, a nonzero
     * attribute id, 0) or (ctx, 0, a nonzero resource id) goes to the styled chain with the zero
     * passed through as given.
     */
    fun createView20(context: Context, defStyleAttr: Int, defStyleRes: Int): View = if (defStyleAttr == 0 && defStyleRes == 0) {
        // The opening condition compares TextView's class to itself and so is true, making this
        // chain return AppCompatTextView(context), which satisfies the TextView cast below.
        when {
            (TextView::class.java === TextView::class.java ||
                    TextView::class.java === AppCompatTextView::class.java) -> AppCompatTextView(context)

            // Paired branches such as TextView/AppCompatTextView map both classes to the AppCompat
            // widget; unpaired ones like Button call the framework one-argument constructor.
            TextView::class.java === Button::class.java -> Button(context)

            (TextView::class.java === ImageView::class.java ||
                    TextView::class.java === AppCompatImageView::class.java) -> AppCompatImageView(context)

            (TextView::class.java === EditText::class.java ||
                    TextView::class.java === AppCompatEditText::class.java) -> AppCompatEditText(context)

            TextView::class.java === Spinner::class.java -> Spinner(context)

            (TextView::class.java === ImageButton::class.java ||
                    TextView::class.java === AppCompatImageButton::class.java) -> AppCompatImageButton(context)

            (TextView::class.java === CheckBox::class.java ||
                    TextView::class.java === AppCompatCheckBox::class.java) -> AppCompatCheckBox(context)

            (TextView::class.java === RadioButton::class.java ||
                    TextView::class.java === AppCompatRadioButton::class.java) -> AppCompatRadioButton(context)

            TextView::class.java === RadioGroup::class.java -> RadioGroup(context)

            TextView::class.java === CheckedTextView::class.java -> CheckedTextView(context)

            TextView::class.java === AutoCompleteTextView::class.java -> AutoCompleteTextView(context)

            TextView::class.java === MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)

            (TextView::class.java === RatingBar::class.java ||
                    TextView::class.java === AppCompatRatingBar::class.java) -> AppCompatRatingBar(context)

            (TextView::class.java === SeekBar::class.java ||
                    TextView::class.java === AppCompatSeekBar::class.java) -> AppCompatSeekBar(context)

            TextView::class.java === ProgressBar::class.java -> ProgressBar(context)

            TextView::class.java === Space::class.java -> Space(context)

            TextView::class.java === RecyclerView::class.java -> RecyclerView(context)

            TextView::class.java === View::class.java -> View(context)

            TextView::class.java === Toolbar::class.java -> Toolbar(context)

            TextView::class.java === FloatingActionButton::class.java -> FloatingActionButton(context)

            // Matching SwitchCompat produces a SwitchView, not a SwitchCompat. Any value from
            // these branches or the fallback goes through the closing TextView cast, which throws
            // ClassCastException for a non-TextView.
            TextView::class.java === SwitchCompat::class.java -> SwitchView(context)

            else -> FallbackViewFactory.createView(
                TextView::class.java, context
            )
        } as TextView
    } else {
        // Here each view is built with a null AttributeSet, so only the two style ids shape its
        // attributes.
        when {
            // Being a self-comparison, this condition wins: (ctx, a nonzero attribute id, a
            // nonzero resource id) gives TextView(ctx, null, attribute id, resource id), a
            // framework TextView instead of the AppCompat type the zero-style path builds.
            TextView::class.java === TextView::class.java -> TextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            // AppCompat constructors stop at (Context, AttributeSet, Int), so these branches drop
            // defStyleRes and apply only defStyleAttr.
            TextView::class.java === AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
            TextView::class.java === Button::class.java -> Button(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === ImageView::class.java -> ImageView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)

            TextView::class.java === EditText::class.java -> EditText(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AppCompatEditText::class.java -> AppCompatEditText(
                context,
                null,
                defStyleAttr
            )
            TextView::class.java === Spinner::class.java -> Spinner(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === ImageButton::class.java -> ImageButton(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AppCompatImageButton::class.java -> AppCompatImageButton(
                context,
                null,
                defStyleAttr
            )
            TextView::class.java === CheckBox::class.java -> CheckBox(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)

            TextView::class.java === RadioButton::class.java -> RadioButton(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AppCompatRadioButton::class.java -> AppCompatRadioButton(
                context,
                null,
                defStyleAttr
            )
            TextView::class.java === CheckedTextView::class.java -> CheckedTextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AutoCompleteTextView::class.java -> AutoCompleteTextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === RatingBar::class.java -> RatingBar(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AppCompatRatingBar::class.java -> AppCompatRatingBar(
                context,
                null,
                defStyleAttr
            )
            TextView::class.java === SeekBar::class.java -> SeekBar(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === AppCompatSeekBar::class.java -> AppCompatSeekBar(
                context,
                null,
                defStyleAttr
            )
            TextView::class.java === ProgressBar::class.java -> ProgressBar(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === Space::class.java -> Space(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            // The same three-argument limit holds for RecyclerView, Toolbar and
            // FloatingActionButton, so defStyleRes is not passed to them either.
            TextView::class.java === RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)

            TextView::class.java === Toolbar::class.java -> Toolbar(context, null, defStyleAttr)

            TextView::class.java === View::class.java -> View(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            TextView::class.java === FloatingActionButton::class.java -> FloatingActionButton(
                context,
                null,
                defStyleAttr
            )
            // SwitchView stands in for the SwitchCompat key and gets only the context, a null
            // AttributeSet and defStyleAttr.
            TextView::class.java === SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)

            // SlotView appears only in this styled chain and gets all four arguments; a (ctx, 0,
            // 0) call never reaches a SlotView branch.
            TextView::class.java === SlotView::class.java -> SlotView(
                context,
                null,
                defStyleAttr,
                defStyleRes
            )
            else -> {
                // Unmatched classes go to FallbackViewFactory.createStyledView with both style
                // ids; its return value is still subject to the TextView cast after the chain.
                FallbackViewFactory.createStyledView(
                    TextView::class.java, context, defStyleAttr, defStyleRes
                )
            }
        } as TextView
    }
}
