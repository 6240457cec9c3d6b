/*
 * Builds the TextView used by the bottom sheet's view DSL through a three-argument function of
 * context, default style attribute and default style resource. invoke forwards to createTextView,
 * which takes an unstyled path when both style values are zero and a styled path otherwise. Each
 * path matches a requested view class against a list of widget types. The class is fixed to
 * TextView here, so the result is an AppCompatTextView or a plain TextView. The single INSTANCE
 * carries no state and is shared.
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
import app.view.ViewFactory
import app.widget.SwitchView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The base-class arguments record this object as a reference to ViewFactory.createView with arity
 * 3 and the given JVM signature, which Kotlin uses when comparing or printing function references.
 * The call itself does not go through ViewFactory.
 */
class TextViewCreator2 : FunctionReferenceImpl(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), Function3<Context, Int, Int, View> {
    override fun invoke(p1: Context, p2: Int, p3: Int): View {
        // p2 is the default style attribute and p3 the default style resource, passed on in that
        // order.
        return createTextView(p1, p2, p3);
    }

    // Without style attributes the AppCompat variants are created; otherwise the styled constructors are used.
    fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Both values must be zero to take this path. A nonzero resource with a zero attribute
        // still goes to the styled path; for example, (0, R) builds TextView(context, null, 0, R).
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // The class is fixed to TextView, so the first branch below matches and returns
            // AppCompatTextView(context).
            val viewClass: Class<*> = TextView::class.java;
            val result: View?;
            // A framework type and its AppCompat counterpart share a branch, and both yield the
            // AppCompat widget even when the plain type is requested.
            if (viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java) {
                result = AppCompatTextView(context);
            } else if (viewClass == Button::class.java) {
                result = Button(context);
            } else if (viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java) {
                result = AppCompatImageView(context);
            } else if (viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java) {
                result = AppCompatEditText(context);
            } else if (viewClass == Spinner::class.java) {
                result = Spinner(context);
            } else if (viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java) {
                result = AppCompatImageButton(context);
            } else if (viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java) {
                result = AppCompatCheckBox(context);
            } else if (viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java) {
                result = AppCompatRadioButton(context);
            } else if (viewClass == RadioGroup::class.java) {
                result = RadioGroup(context);
            } else if (viewClass == CheckedTextView::class.java) {
                result = CheckedTextView(context);
            } else if (viewClass == AutoCompleteTextView::class.java) {
                result = AutoCompleteTextView(context);
            } else if (viewClass == MultiAutoCompleteTextView::class.java) {
                result = MultiAutoCompleteTextView(context);
            } else if (viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java) {
                result = AppCompatRatingBar(context);
            } else if (viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java) {
                result = AppCompatSeekBar(context);
            } else if (viewClass == ProgressBar::class.java) {
                result = ProgressBar(context);
            } else if (viewClass == Space::class.java) {
                result = Space(context);
            } else if (viewClass == RecyclerView::class.java) {
                result = RecyclerView(context);
            } else if (viewClass == View::class.java) {
                result = View(context);
            } else if (viewClass == Toolbar::class.java) {
                result = Toolbar(context);
            } else if (viewClass == FloatingActionButton::class.java) {
                result = FloatingActionButton(context);
            } else if (viewClass == SwitchCompat::class.java) {
                // A SwitchCompat request yields the app's own SwitchView.
                result = SwitchView(context);
            } else {
                // Reached only for types not listed above; the requested class is handed to
                // FallbackViewFactory.
                result = FallbackViewFactory.create(TextView::class.java, context);
            }
            // The cast throws ClassCastException for any branch whose view is not a TextView, such
            // as AppCompatImageView or Space. TextView subclasses such as Button or EditText pass
            // the cast.
            return result as TextView;
        }

        // The same fixed class applies, so this path returns TextView(context, null, defStyleAttr,
        // defStyleRes).
        val viewClass: Class<*> = TextView::class.java;
        val result: View?;
        // Unlike the unstyled chain, each framework type and its AppCompat variant have separate
        // branches, so a request for TextView gives a plain TextView rather than an
        // AppCompatTextView.
        if (viewClass == TextView::class.java) {
            // With a null attribute set, only the default style values and the theme supply
            // attributes.
            result = TextView(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatTextView::class.java) {
            // AppCompat constructors take no style resource, so every AppCompat branch in this
            // chain drops defStyleRes and applies only the attribute's style.
            result = AppCompatTextView(context, null, defStyleAttr);
        } else if (viewClass == Button::class.java) {
            result = Button(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == ImageView::class.java) {
            result = ImageView(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatImageView::class.java) {
            result = AppCompatImageView(context, null, defStyleAttr);
        } else if (viewClass == EditText::class.java) {
            result = EditText(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatEditText::class.java) {
            result = AppCompatEditText(context, null, defStyleAttr);
        } else if (viewClass == Spinner::class.java) {
            result = Spinner(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == ImageButton::class.java) {
            result = ImageButton(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatImageButton::class.java) {
            result = AppCompatImageButton(context, null, defStyleAttr);
        } else if (viewClass == CheckBox::class.java) {
            result = CheckBox(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatCheckBox::class.java) {
            result = AppCompatCheckBox(context, null, defStyleAttr);
        } else if (viewClass == RadioButton::class.java) {
            result = RadioButton(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatRadioButton::class.java) {
            result = AppCompatRadioButton(context, null, defStyleAttr);
        } else if (viewClass == CheckedTextView::class.java) {
            result = CheckedTextView(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AutoCompleteTextView::class.java) {
            result = AutoCompleteTextView(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == MultiAutoCompleteTextView::class.java) {
            result = MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == RatingBar::class.java) {
            result = RatingBar(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatRatingBar::class.java) {
            result = AppCompatRatingBar(context, null, defStyleAttr);
        } else if (viewClass == SeekBar::class.java) {
            result = SeekBar(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == AppCompatSeekBar::class.java) {
            result = AppCompatSeekBar(context, null, defStyleAttr);
        } else if (viewClass == ProgressBar::class.java) {
            result = ProgressBar(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == Space::class.java) {
            result = Space(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == RecyclerView::class.java) {
            // RecyclerView, Toolbar, FloatingActionButton and SwitchView likewise receive only
            // defStyleAttr.
            result = RecyclerView(context, null, defStyleAttr);
        } else if (viewClass == Toolbar::class.java) {
            result = Toolbar(context, null, defStyleAttr);
        } else if (viewClass == View::class.java) {
            result = View(context, null, defStyleAttr, defStyleRes);
        } else if (viewClass == FloatingActionButton::class.java) {
            result = FloatingActionButton(context, null, defStyleAttr);
        } else if (viewClass == SwitchCompat::class.java) {
            result = SwitchView(context, null, defStyleAttr);
        } else if (viewClass == SlotView::class.java) {
            // SlotView is matched only on this styled path; with both style values at zero it
            // would go to the fallback instead.
            result = SlotView(context, null, defStyleAttr, defStyleRes);
        } else {
            // The styled fallback receives both style values.
            result = FallbackViewFactory.createStyled(TextView::class.java, context, defStyleAttr, defStyleRes);
        }
        // The same cast rule as in the unstyled path applies.
        return result as TextView;
    }

    companion object {
        /**
         * One shared instance; createTextView keeps no fields, so every caller can reuse it.
         */
        @JvmField
        val INSTANCE = TextViewCreator2();
    }
}
