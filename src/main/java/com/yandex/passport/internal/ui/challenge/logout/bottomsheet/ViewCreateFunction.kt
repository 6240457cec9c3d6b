/*
 * Builds a plain android.view.View from a Context and two style values, packaged as a
 * three-argument function object describing a reference to ViewFactory.createView. invoke picks a
 * styled `when` chain when either style value is nonzero and a plain chain when both are zero.
 * Each chain checks the fixed class View against the listed widget classes in order and constructs
 * the first exact match with a null AttributeSet. Both chains end at the View case, so the caller
 * always receives a framework View; unlike the ImageView variant, the no-style path does not
 * switch to an AppCompat class.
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
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.evraro.slab.SlotView
import app.view.FallbackViewFactory
import app.view.ViewFactory
import app.widget.SwitchView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to ViewFactory.createView for a plain View, using the given default style attribute and resource.
internal object ViewCreateFunction : FunctionReferenceImpl(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, View> {


    /**
     * The Function3 contract fixes the argument order as context, then defStyleAttr, then
     * defStyleRes. The result is cast to View, which every branch satisfies.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Zero in both arguments means "no style requested" and selects the plain chain. For
        // example, (context, 0, 7) still counts as styled because defStyleRes is nonzero.
        if (defStyleAttr != 0 || defStyleRes != 0) {
            // `when` stops at the first true test. Every test compares View::class.java with ==
            // against another exact class, so only the View case can be true and each test before
            // it is false.
            return when {
                // Framework classes get four arguments. A defStyleRes applies only when the theme
                // attribute is 0 or the theme does not set it.
                View::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat constructors stop at defStyleAttr, so a style resource given by the
                // caller is not applied in these branches.
                View::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == Button::class.java -> Button(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == ImageView::class.java -> ImageView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == EditText::class.java -> EditText(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == Spinner::class.java -> Spinner(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == ImageButton::class.java -> ImageButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == CheckBox::class.java -> CheckBox(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                    context,
                    null,
                    defStyleAttr
                )
                // Each framework widget is followed by its AppCompat counterpart. The framework
                // class receives four arguments and the AppCompat one receives three.
                View::class.java == RadioButton::class.java -> RadioButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == CheckedTextView::class.java -> CheckedTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == RatingBar::class.java -> RatingBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == SeekBar::class.java -> SeekBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == ProgressBar::class.java -> ProgressBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                View::class.java == Space::class.java -> Space(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                // RecyclerView is built with three arguments only, so defStyleRes has no effect on
                // it.
                View::class.java == RecyclerView::class.java -> RecyclerView(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                // The branch the View target reaches when styled. Trace: (context, 0, 7) yields
                // View(context, null, 0, 7), and the style resource is read because no theme
                // attribute is given.
                View::class.java == View::class.java -> View(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                // FloatingActionButton and the SwitchView built for a SwitchCompat target receive
                // defStyleAttr only.
                View::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                    context,
                    null,
                    defStyleAttr
                )
                View::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
                // SlotView is the only listed class outside the framework and AndroidX sets that
                // receives both style values in its constructor. An unlisted class would go to
                // FallbackViewFactory.createStyledView.
                View::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
                else -> FallbackViewFactory.createStyledView(View::class.java, context, defStyleAttr, defStyleRes)
            } as View
        } else {
            // In the plain chain every branch constructs the widget from the context alone.
            return when {
                // Framework and AppCompat pairs share one branch and resolve to the AppCompat
                // class. For example, a TextView or AppCompatTextView target yields
                // AppCompatTextView(context).
                View::class.java == TextView::class.java || View::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                    context
                )
                View::class.java == Button::class.java -> Button(context)
                View::class.java == ImageView::class.java || View::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                    context
                )
                View::class.java == EditText::class.java || View::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                    context
                )
                View::class.java == Spinner::class.java -> Spinner(context)
                View::class.java == ImageButton::class.java || View::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                    context
                )
                View::class.java == CheckBox::class.java || View::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                    context
                )
                View::class.java == RadioButton::class.java || View::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                    context
                )
                // RadioGroup has a branch only in this chain and takes context alone.
                View::class.java == RadioGroup::class.java -> RadioGroup(context)
                View::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                View::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                View::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context
                )
                View::class.java == RatingBar::class.java || View::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                    context
                )
                View::class.java == SeekBar::class.java || View::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                    context
                )
                // ProgressBar, Space and RecyclerView keep their own classes here, since they have
                // no AppCompat branch in this list.
                View::class.java == ProgressBar::class.java -> ProgressBar(context)
                View::class.java == Space::class.java -> Space(context)
                View::class.java == RecyclerView::class.java -> RecyclerView(context)
                // The View target stops here, so (context, 0, 0) returns View(context). The
                // Toolbar, FloatingActionButton and SwitchCompat tests after it are never true for
                // this target.
                View::class.java == View::class.java -> View(context)
                View::class.java == Toolbar::class.java -> Toolbar(context)
                View::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat target maps to SwitchView(context). SlotView has no branch in
                // this chain, so such a target would reach FallbackViewFactory.createView, which
                // gets the class and the context only.
                View::class.java == SwitchCompat::class.java -> SwitchView(context)
                else -> FallbackViewFactory.createView(View::class.java, context)
            } as View
        }
    }
}
