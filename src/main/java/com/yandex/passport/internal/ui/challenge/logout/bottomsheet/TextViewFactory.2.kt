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

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView

import app.view.FallbackViewFactory
import app.view.ViewFactory
import widget.SwitchView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to ViewFactory.createView with the view type fixed to TextView.
object TextViewFactory : FunctionReferenceImpl(
    3,
    ViewFactory::class.java,
    "createView",
    "createView(Landroid/content/Context;II)Landroid/view/View;",
    1
), Function3<Context, Int, Int, View> {
    /**
     * The arguments arrive in the order of the declared signature: context, then defStyleAttr,
     * then defStyleRes.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View {
        return createTextView(p1, p2, p3)
    }
    /**
     * The return type is View to fit Function3, but every path ends in a cast to TextView. A
     * branch yielding anything else would throw ClassCastException there.
     */
    fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Both values zero means no default style was asked for, so the one-argument constructor
        // is used. If either is non-zero, e.g. (someAttr, 0) or (0, someStyle), the styled branch
        // below runs instead.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            return when (TextView::class.java) {
                // The subject is the constant TextView class, so this first branch is the one that
                // matches. The result is an AppCompatTextView, which takes its AppCompat styling
                // from the context theme.
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                Button::class.java -> Button(context)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                RadioGroup::class.java -> RadioGroup(context)
                CheckedTextView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java,
                AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java,
                AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java -> ProgressBar(context)
                Space::class.java -> Space(context)
                RecyclerView::class.java -> RecyclerView(context)
                View::class.java -> View(context)
                Toolbar::class.java -> Toolbar(context)
                FloatingActionButton::class.java -> FloatingActionButton(context)
                SwitchCompat::class.java -> SwitchView(context)
                else -> FallbackViewFactory.createView(TextView::class.java, context)
            } as TextView
        }
        return when (TextView::class.java) {
            // This is the branch that matches here, and it builds a plain TextView, not the
            // AppCompat subclass used when both style values are zero. With a null AttributeSet,
            // only the theme, defStyleAttr and defStyleRes supply attributes.
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // AppCompat constructors have no defStyleRes parameter, so on these three-argument
            // branches that value is dropped.
            AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
            Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
            ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
            AppCompatImageView::class.java -> AppCompatImageView(
                context, null,
                defStyleAttr
            )
            EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
            AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
            Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
            ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
            AppCompatImageButton::class.java -> AppCompatImageButton(
                context, null,
                defStyleAttr
            )
            CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
            AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
            RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
            AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
            CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(
                context, null, defStyleAttr,
                defStyleRes
            )
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                context, null,
                defStyleAttr,
                defStyleRes
            )
            RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
            AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
            SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
            AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
            ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
            Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            FloatingActionButton::class.java -> FloatingActionButton(
                context, null, defStyleAttr
            )
            SwitchCompat::class.java -> SwitchView(
                context, null,
                defStyleAttr
            )
            SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
            else -> FallbackViewFactory.createView(
                TextView::class.java, context, defStyleAttr,
                defStyleRes
            )
        } as TextView
    }
}
