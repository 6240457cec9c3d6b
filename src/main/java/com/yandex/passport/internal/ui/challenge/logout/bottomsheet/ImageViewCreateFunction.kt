/*
 * Builds an ImageView from a Context and two style values, packaged as a three-argument Kotlin
 * function object that reports itself as a reference to ViewFactory.createView with the descriptor
 * (Context, int, int) returning View. The single invoke method chooses between two `when` chains.
 * The styled chain runs when either style value is nonzero, and the plain chain runs when both are
 * zero. Each chain compares the fixed target class ImageView against widget classes in order and
 * builds the first match with a null AttributeSet, so only the theme attribute and style resource
 * can shape the widget. No state is kept between calls, so calls may come in any order.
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

// Reference to ViewFactory.createView for an ImageView, using the given default style attribute and resource.
internal object ImageViewCreateFunction : FunctionReferenceImpl(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, View> {

    /**
     * Both chains end in a cast to ImageView, so the object handed back is an ImageView or a
     * subclass such as AppCompatImageView. It is returned under the wider View type that the
     * Function3 signature demands.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // A nonzero value in either argument is enough to pick the styled chain. For example,
        // defStyleAttr = 0 with a nonzero defStyleRes still lands here, and the resource reaches
        // any four-argument constructor. Only the pair (0, 0) takes the plain chain.
        if (defStyleAttr != 0 || defStyleRes != 0) {
            // Branches are tested top to bottom and the first true one wins. Each test uses ==,
            // which checks exact class equality, not subtypes. With ImageView as the fixed class,
            // every test ahead of the ImageView case compares two different classes, so evaluation
            // falls through to that case.
            return when {
                // Framework widgets in this chain get the four-argument constructor (context,
                // attrs, defStyleAttr, defStyleRes), which the platform offers from API 21 on.
                ImageView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat widgets expose only a three-argument constructor, so branches like
                // this one pass defStyleAttr but drop defStyleRes.
                ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                    context,
                    null,
                    defStyleAttr
                )
                ImageView::class.java == Button::class.java -> Button(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                // This is the branch the ImageView target takes when styled. It builds a framework
                // ImageView with both style values, not the AppCompatImageView the plain chain
                // builds. Trace: (context, 5, 0) gives ImageView(context, null, 5, 0).
                ImageView::class.java == ImageView::class.java -> ImageView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                    context,
                    null,
                    defStyleAttr
                )
                ImageView::class.java == EditText::class.java -> EditText(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                    context,
                    null,
                    defStyleAttr
                )
                ImageView::class.java == Spinner::class.java -> Spinner(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == ImageButton::class.java -> ImageButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr
                )
                // Compound buttons follow the same split as the other widgets: framework classes
                // keep defStyleRes, and their AppCompat counterparts just below lose it.
                ImageView::class.java == CheckBox::class.java -> CheckBox(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                    context,
                    null,
                    defStyleAttr
                )
                ImageView::class.java == RadioButton::class.java -> RadioButton(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                    context,
                    null,
                    defStyleAttr
                )
                ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == RatingBar::class.java -> RatingBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                    context,
                    null,
                    defStyleAttr
                )
                ImageView::class.java == SeekBar::class.java -> SeekBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                    context,
                    null,
                    defStyleAttr
                )
                // ProgressBar and Space take all four arguments. RecyclerView, just after, takes
                // only three.
                ImageView::class.java == ProgressBar::class.java -> ProgressBar(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == Space::class.java -> Space(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                ImageView::class.java == RecyclerView::class.java -> RecyclerView(
                    context,
                    null,
                    defStyleAttr
                )
                // Toolbar here is the AndroidX widget and receives only defStyleAttr.
                ImageView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                ImageView::class.java == View::class.java -> View(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                // FloatingActionButton from the Material library is given context, null attrs and
                // defStyleAttr only.
                ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                    context,
                    null,
                    defStyleAttr
                )
                // A SwitchCompat target yields a SwitchView that gets defStyleAttr alone, while
                // the SlotView branch below passes both style values. A class with no branch goes
                // to FallbackViewFactory.createStyledView along with the class and both style
                // values.
                ImageView::class.java == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
                ImageView::class.java == SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
                else -> FallbackViewFactory.createStyledView(ImageView::class.java, context, defStyleAttr, defStyleRes)
            } as ImageView
        } else {
            // In the plain chain every constructor receives only the context, so widgets take
            // their default look from the current theme.
            return when {
                // Paired tests send a framework class and its AppCompat counterpart to the same
                // AppCompat widget. For example, a TextView target and an AppCompatTextView target
                // would both yield AppCompatTextView(context).
                ImageView::class.java == TextView::class.java || ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
                    context
                )
                ImageView::class.java == Button::class.java -> Button(context)
                // For the ImageView target this is the first true test, so (context, 0, 0) yields
                // an AppCompatImageView. The cast at the end passes because AppCompatImageView
                // extends ImageView.
                ImageView::class.java == ImageView::class.java || ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
                    context
                )
                ImageView::class.java == EditText::class.java || ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
                    context
                )
                ImageView::class.java == Spinner::class.java -> Spinner(context)
                ImageView::class.java == ImageButton::class.java || ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
                    context
                )
                ImageView::class.java == CheckBox::class.java || ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                    context
                )
                ImageView::class.java == RadioButton::class.java || ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                    context
                )
                // RadioGroup is tested only in this chain. In the styled chain it has no branch
                // and would reach the fallback factory.
                ImageView::class.java == RadioGroup::class.java -> RadioGroup(context)
                ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context
                )
                ImageView::class.java == RatingBar::class.java || ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                    context
                )
                ImageView::class.java == SeekBar::class.java || ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                    context
                )
                // ProgressBar, Space, RecyclerView and View are built with context alone, as
                // framework or library classes without an AppCompat pairing here.
                ImageView::class.java == ProgressBar::class.java -> ProgressBar(context)
                ImageView::class.java == Space::class.java -> Space(context)
                ImageView::class.java == RecyclerView::class.java -> RecyclerView(context)
                ImageView::class.java == View::class.java -> View(context)
                ImageView::class.java == Toolbar::class.java -> Toolbar(context)
                ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
                    context
                )
                // SlotView has no branch in this chain. A SlotView target with both style values
                // zero would therefore reach FallbackViewFactory.createView, which gets the class
                // and the context but no style values.
                ImageView::class.java == SwitchCompat::class.java -> SwitchView(context)
                else -> FallbackViewFactory.createView(ImageView::class.java, context)
            } as ImageView
        }
    }
}
