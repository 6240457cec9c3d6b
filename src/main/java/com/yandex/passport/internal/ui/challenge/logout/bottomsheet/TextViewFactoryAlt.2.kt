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
object TextViewFactoryAlt : FunctionReferenceImpl(
    3,
    ViewFactory::class.java,
    "createView",
    "createView(Landroid/content/Context;II)Landroid/view/View;",
    1
), Function3<Context, Int, Int, View> {
    /**
     * The parameters follow the JVM signature given to FunctionReferenceImpl: the Context, then
     * the two ints as defStyleAttr and defStyleRes.
     */
    override fun invoke(p1: Context, p2: Int, p3: Int): View {
        return createTextView(p1, p2, p3)
    }
    /**
     * Returns View so the object can serve as Function3<Context, Int, Int, View>. Both paths end
     * in a cast to TextView, and a non-TextView result would throw ClassCastException at that
     * cast.
     */
    fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // A call such as (context, 0, 0) takes this path. Any non-zero value in either argument,
        // even (context, 0, someStyle), goes to the styled constructors further down.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The when subject is fixed to TextView's class, so the first branch matches. It
            // returns an AppCompatTextView built from the context alone, so the theme decides its
            // look.
            return when (TextView::class.java) {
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
        return (
                when (TextView::class.java) {
                    // This branch is the one taken when a style is given. It yields a plain
                    // TextView, so the result type depends on whether both style values were zero.
                    // The null AttributeSet leaves the theme, defStyleAttr and defStyleRes as the
                    // only sources of attributes.
                    TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                    // The AppCompat constructor takes only three arguments, so defStyleRes cannot
                    // be passed on in branches like this one.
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
                } )
            as TextView
    }
}
