/*
 * Builds a CommonSpinner by comparing the CommonSpinner class against a fixed list of view classes
 * and calling the constructor of the class that matches, or passing the class to
 * FallbackViewFactory when none does. The one method first splits on whether any style value was
 * given. With both style values zero it uses one-argument constructors; otherwise it passes a null
 * attribute set plus the style values. The view that is built is cast to CommonSpinner before it
 * is returned. The object holds no state, so calls need no particular order.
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
import com.yandex.passport.common.ui.view.CommonSpinner

// Picks the constructor for CommonSpinner the way the generic view factory does; without styles the AppCompat variants are used.
internal object CommonSpinnerCreator {
    /**
     * Both style values must be zero to take the plain branch, and one non-zero value is enough
     * for the styled branch. For example, defStyleAttr = 0 and defStyleRes = 5 goes to the styled
     * branch, where a TextView match would call TextView(context, null, 0, 5).
     */
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): CommonSpinner =
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Each condition compares one fixed class with a different class, and a Class equals
            // only itself, so at most one branch can be true and the order of the branches does
            // not change the result. The trailing cast to CommonSpinner throws ClassCastException
            // at run time if the view built by the chosen branch is not an instance of
            // CommonSpinner.
            when {
        CommonSpinner::class.java == android.widget.TextView::class.java || CommonSpinner::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
        CommonSpinner::class.java == android.widget.Button::class.java -> android.widget.Button(context)
        CommonSpinner::class.java == android.widget.ImageView::class.java || CommonSpinner::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
        CommonSpinner::class.java == android.widget.EditText::class.java || CommonSpinner::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
        CommonSpinner::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(context)
        // ImageButton, CheckBox, RadioButton, RatingBar and SeekBar are paired the same way as
        // TextView: the framework class and its AppCompat counterpart share one branch that builds
        // the AppCompat widget.
        CommonSpinner::class.java == android.widget.ImageButton::class.java || CommonSpinner::class.java == AppCompatImageButton::class.java ->
            AppCompatImageButton(context)
        CommonSpinner::class.java == android.widget.CheckBox::class.java || CommonSpinner::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
        CommonSpinner::class.java == android.widget.RadioButton::class.java || CommonSpinner::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
        // RadioGroup has a branch only in this unstyled path. In the styled path it has none, so a
        // styled request for it falls through to FallbackViewFactory.
        CommonSpinner::class.java == android.widget.RadioGroup::class.java -> android.widget.RadioGroup(context)
        CommonSpinner::class.java == android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(context)
        CommonSpinner::class.java == android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(context)
        CommonSpinner::class.java == android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(context)
        CommonSpinner::class.java == android.widget.RatingBar::class.java || CommonSpinner::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
        CommonSpinner::class.java == android.widget.SeekBar::class.java || CommonSpinner::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
        CommonSpinner::class.java == android.widget.ProgressBar::class.java -> android.widget.ProgressBar(context)
        CommonSpinner::class.java == android.widget.Space::class.java -> android.widget.Space(context)
        CommonSpinner::class.java == androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
        CommonSpinner::class.java == android.view.View::class.java -> View(context)
        CommonSpinner::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
        CommonSpinner::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java ->
            com.google.android.material.floatingactionbutton.FloatingActionButton(context)
        // A SwitchCompat match builds a SwitchView rather than a SwitchCompat. Any class without a
        // branch goes to FallbackViewFactory with only the class and the context.
        CommonSpinner::class.java == androidx.appcompat.widget.SwitchCompat::class.java ->
            SwitchView(context)
        else -> FallbackViewFactory.createView(CommonSpinner::class.java, context)
    } as CommonSpinner
        } else {
            // With a style present, framework widgets get the four-argument constructor (context,
            // null attribute set, defStyleAttr, defStyleRes). AppCompat widgets, RecyclerView,
            // Toolbar, FloatingActionButton and SwitchView get the three-argument one, so
            // defStyleRes is never passed to them. Because the attribute set is null, attributes
            // can come only from the theme and the two style values.
            when {
        CommonSpinner::class.java == android.widget.TextView::class.java -> android.widget.TextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        // AppCompatTextView receives no defStyleRes, so a non-zero defStyleRes has no effect here.
        // For example, (attr, 7) and (attr, 0) both reach this branch and build the same view.
        CommonSpinner::class.java == AppCompatTextView::class.java -> AppCompatTextView(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.Button::class.java -> android.widget.Button(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == android.widget.ImageView::class.java -> android.widget.ImageView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == AppCompatImageView::class.java -> AppCompatImageView(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.EditText::class.java -> android.widget.EditText(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == AppCompatEditText::class.java -> AppCompatEditText(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.Spinner::class.java -> android.widget.Spinner(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == android.widget.ImageButton::class.java -> android.widget.ImageButton(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.CheckBox::class.java -> android.widget.CheckBox(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.RadioButton::class.java -> android.widget.RadioButton(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.CheckedTextView::class.java -> android.widget.CheckedTextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == android.widget.AutoCompleteTextView::class.java -> android.widget.AutoCompleteTextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == android.widget.MultiAutoCompleteTextView::class.java -> android.widget.MultiAutoCompleteTextView(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == android.widget.RatingBar::class.java -> android.widget.RatingBar(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.SeekBar::class.java -> android.widget.SeekBar(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == android.widget.ProgressBar::class.java -> android.widget.ProgressBar(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == android.widget.Space::class.java -> android.widget.Space(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        // RecyclerView and Toolbar take defStyleAttr only, so defStyleRes is dropped for them, as
        // it is for the AppCompat widgets.
        CommonSpinner::class.java == androidx.recyclerview.widget.RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(
            context,
            null,
            defStyleAttr
        )
        CommonSpinner::class.java == View::class.java -> View(
            context,
            null,
            defStyleAttr,
            defStyleRes
        )
        CommonSpinner::class.java == FloatingActionButton::class.java ->
            FloatingActionButton(context, null, defStyleAttr)
        // SwitchCompat again maps to SwitchView, which here gets defStyleAttr but not defStyleRes.
        CommonSpinner::class.java == SwitchCompat::class.java ->
            SwitchView(context, null, defStyleAttr)
        // SlotView is matched only in this styled branch. With both style values zero it has no
        // branch, so it goes to FallbackViewFactory with just the class and the context.
        CommonSpinner::class.java == SlotView::class.java ->
            SlotView(context, null, defStyleAttr, defStyleRes)
        else -> FallbackViewFactory.createView(CommonSpinner::class.java, context, defStyleAttr, defStyleRes)
    } as CommonSpinner
        }
}
