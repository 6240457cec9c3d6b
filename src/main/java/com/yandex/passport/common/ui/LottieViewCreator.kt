/*
 * Builds a LottieAnimationViewBuilder with the same class-matching dispatch as the spinner
 * creator. The LottieAnimationViewBuilder class is compared against a fixed set of framework,
 * AppCompat and library view classes, and the constructor of the matching class is called. When
 * nothing matches, FallbackViewFactory builds the view. The style arguments decide between the
 * one-argument constructors and those that take a null attribute set plus style values. The result
 * is cast to LottieAnimationViewBuilder. No state is kept between calls.
 */
package com.yandex.passport.common.ui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.view.FallbackViewFactory
import app.widget.SwitchView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import com.yandex.passport.common.ui.view.LottieAnimationViewBuilder

// Picks the constructor for LottieAnimationViewBuilder the way the generic view factory does; without styles the AppCompat variants are used.
internal object LottieViewCreator {
    /**
     * The plain branch is chosen only when both defStyleAttr and defStyleRes are zero. Any
     * non-zero value selects the styled branch. For example, (0, 0) takes the plain branch, while
     * (0, 3) and (3, 0) both take the styled branch, where a View match would call View(context,
     * null, 0, 3) or View(context, null, 3, 0).
     */
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): LottieAnimationViewBuilder =
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Class equality holds only for the same class, so no two conditions can both be true
            // and the branch order does not affect which view is built. If the selected branch
            // builds a view that is not a LottieAnimationViewBuilder, the trailing cast throws
            // ClassCastException.
            when {
        // A request for the framework TextView is served by AppCompatTextView here. Image views,
        // edit texts, image buttons, check boxes, radio buttons, rating bars and seek bars are
        // upgraded to their AppCompat types the same way.
        LottieAnimationViewBuilder::class.java == android.widget.TextView::class.java || LottieAnimationViewBuilder::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
        LottieAnimationViewBuilder::class.java == android.widget.Button::class.java -> android.widget.Button(context)
        LottieAnimationViewBuilder::class.java == android.widget.ImageView::class.java || LottieAnimationViewBuilder::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
        LottieAnimationViewBuilder::class.java == android.widget.EditText::class.java || LottieAnimationViewBuilder::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
        LottieAnimationViewBuilder::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(context)
        LottieAnimationViewBuilder::class.java == android.widget.ImageButton::class.java || LottieAnimationViewBuilder::class.java == AppCompatImageButton::class.java ->
            AppCompatImageButton(context)
        LottieAnimationViewBuilder::class.java == android.widget.CheckBox::class.java || LottieAnimationViewBuilder::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
        LottieAnimationViewBuilder::class.java == android.widget.RadioButton::class.java || LottieAnimationViewBuilder::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
        // RadioGroup appears only in this branch. The styled branch has no RadioGroup case, so a
        // styled request for it reaches FallbackViewFactory instead.
        LottieAnimationViewBuilder::class.java == android.widget.RadioGroup::class.java -> android.widget.RadioGroup(context)
        LottieAnimationViewBuilder::class.java == android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(context)
        LottieAnimationViewBuilder::class.java == android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(context)
        LottieAnimationViewBuilder::class.java == android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(context)
        LottieAnimationViewBuilder::class.java == android.widget.RatingBar::class.java || LottieAnimationViewBuilder::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
        LottieAnimationViewBuilder::class.java == android.widget.SeekBar::class.java || LottieAnimationViewBuilder::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
        LottieAnimationViewBuilder::class.java == android.widget.ProgressBar::class.java -> android.widget.ProgressBar(context)
        LottieAnimationViewBuilder::class.java == android.widget.Space::class.java -> android.widget.Space(context)
        LottieAnimationViewBuilder::class.java == androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
        LottieAnimationViewBuilder::class.java == android.view.View::class.java -> View(context)
        LottieAnimationViewBuilder::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
        // FloatingActionButton and Toolbar are built directly from their library classes, with no
        // AppCompat substitution.
        LottieAnimationViewBuilder::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java ->
            com.google.android.material.floatingactionbutton.FloatingActionButton(context)
        // SwitchCompat is answered with a SwitchView. Any class with no case here is handed to
        // FallbackViewFactory with just the class and the context, and no style values.
        LottieAnimationViewBuilder::class.java == androidx.appcompat.widget.SwitchCompat::class.java ->
            SwitchView(context)
        else -> FallbackViewFactory.createView(LottieAnimationViewBuilder::class.java, context)
    } as LottieAnimationViewBuilder
        } else {
            // In this branch the attribute set is always null, so the built view takes its
            // attributes only from the theme and the style values passed in. Framework widgets get
            // both defStyleAttr and defStyleRes through their four-argument constructors.
            // AppCompat widgets, RecyclerView, Toolbar, FloatingActionButton and SwitchView get
            // defStyleAttr alone.
            when {
        LottieAnimationViewBuilder::class.java == android.widget.TextView::class.java -> android.widget.TextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        // AppCompatTextView is built without defStyleRes. A call with (attr, 9) therefore gives
        // the same view as (attr, 0).
        LottieAnimationViewBuilder::class.java == AppCompatTextView::class.java -> AppCompatTextView(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.Button::class.java -> android.widget.Button(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == android.widget.ImageView::class.java -> android.widget.ImageView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        // As with the other AppCompat types, AppCompatImageView drops defStyleRes; only
        // defStyleAttr reaches it.
        LottieAnimationViewBuilder::class.java == AppCompatImageView::class.java -> AppCompatImageView(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.EditText::class.java -> android.widget.EditText(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == AppCompatEditText::class.java -> AppCompatEditText(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == android.widget.ImageButton::class.java -> android.widget.ImageButton(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.CheckBox::class.java -> android.widget.CheckBox(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.RadioButton::class.java -> android.widget.RadioButton(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == android.widget.RatingBar::class.java -> android.widget.RatingBar(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.SeekBar::class.java -> android.widget.SeekBar(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == android.widget.ProgressBar::class.java -> android.widget.ProgressBar(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == android.widget.Space::class.java -> android.widget.Space(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        // RecyclerView gets defStyleAttr only, so any defStyleRes given for it is not used.
        LottieAnimationViewBuilder::class.java == androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(
            context,
            null,
            defStyleAttr
        )
        LottieAnimationViewBuilder::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(
            context,
            null,
            defStyleAttr
        )
        // A request for View itself uses the four-argument View constructor, so both style values
        // take effect.
        LottieAnimationViewBuilder::class.java == View::class.java -> View(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        LottieAnimationViewBuilder::class.java == FloatingActionButton::class.java ->
            FloatingActionButton(context, null, defStyleAttr)
        // SwitchCompat maps to SwitchView in this branch as well, passing defStyleAttr without
        // defStyleRes.
        LottieAnimationViewBuilder::class.java == SwitchCompat::class.java ->
            SwitchView(context, null, defStyleAttr)
        // SlotView has a case only in the styled branch. Called with both styles zero, it would go
        // to FallbackViewFactory instead of this constructor.
        LottieAnimationViewBuilder::class.java == SlotView::class.java ->
            SlotView(context, null, defStyleAttr, defStyleRes)
        else -> FallbackViewFactory.createView(LottieAnimationViewBuilder::class.java, context, defStyleAttr, defStyleRes)
    } as LottieAnimationViewBuilder
        }
}
