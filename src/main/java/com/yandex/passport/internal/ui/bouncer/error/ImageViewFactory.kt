/*
 * Returns a new widget for the image slot of BouncerErrorView, given a context and two
 * default-style values. Whether both values are zero picks one of two if-else chains. Within each
 * chain, the fixed ImageView class is compared with a sequence of widget classes by exact Class
 * equality until one matches. The two chains resolve ImageView differently: context-only
 * construction yields AppCompatImageView, while any non-zero style value yields a framework
 * ImageView with a null attribute set. Unmatched classes go to FallbackViewFactory, and the result
 * is cast to ImageView before it is returned.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.content.Context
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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView
import app.view.FallbackViewFactory
import app.widget.SwitchView

/**
 * Holds no state. Its createImageView reference is what BouncerErrorView passes to view for the
 * error image.
 */
internal object ImageViewFactory {
    // Picks the concrete widget class; AppCompat variants are used when no style is given.
    fun createImageView(context: Context, defStyleAttr: Int, defStyleRes: Int): ImageView {
        // The unstyled chain runs only for (0, 0). A single non-zero value, such as a style
        // resource with defStyleAttr 0, sends the call to the styled chain. The outer as ImageView
        // narrows the chain's common supertype back to ImageView and throws ClassCastException for
        // any other widget.
        return (if (defStyleAttr == 0 && defStyleRes == 0) {
            // Classes are compared exactly: ImageView is neither TextView nor AppCompatTextView,
            // so this test fails, and so does the Button test below.
            if (ImageView::class.java == TextView::class.java || ImageView::class.java == AppCompatTextView::class.java) {
                AppCompatTextView(context)
            } else if (ImageView::class.java == Button::class.java) {
                Button(context)
            } else if (ImageView::class.java == ImageView::class.java || ImageView::class.java == AppCompatImageView::class.java) {
                // Trace for (0, 0): the first operand of this test holds, so the result is
                // AppCompatImageView(context). That class is a subclass of ImageView, so the final
                // cast succeeds.
                AppCompatImageView(context)
            } else if (ImageView::class.java == EditText::class.java || ImageView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context)
            } else if (ImageView::class.java == Spinner::class.java) {
                Spinner(context)
            } else if (ImageView::class.java == ImageButton::class.java || ImageView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context)
            } else if (ImageView::class.java == CheckBox::class.java || ImageView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context)
            } else if (ImageView::class.java == RadioButton::class.java || ImageView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context)
            } else if (ImageView::class.java == RadioGroup::class.java) {
                // RadioGroup appears only in the unstyled chain. A styled RadioGroup request would
                // pass every test below and reach createStyledView.
                RadioGroup(context)
            } else if (ImageView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (ImageView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (ImageView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (ImageView::class.java == RatingBar::class.java || ImageView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context)
            } else if (ImageView::class.java == SeekBar::class.java || ImageView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            } else if (ImageView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (ImageView::class.java == Space::class.java) {
                Space(context)
            } else if (ImageView::class.java == RecyclerView::class.java) {
                RecyclerView(context)
            } else if (ImageView::class.java == android.view.View::class.java) {
                android.view.View(context)
            } else if (ImageView::class.java == Toolbar::class.java) {
                Toolbar(context)
            } else if (ImageView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            } else if (ImageView::class.java == SwitchCompat::class.java) {
                // SwitchCompat maps to SwitchView in both chains.
                SwitchView(context)
            } else {
                (FallbackViewFactory.createView(ImageView::class.java, context) as ImageView)
            }
        } else if (ImageView::class.java == TextView::class.java) {
            // In the styled chain, constructors receive a null AttributeSet, so values come only
            // from defStyleAttr in the theme and from defStyleRes.
            TextView(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatTextView::class.java) {
            AppCompatTextView(context, null, defStyleAttr)
        } else if (ImageView::class.java == Button::class.java) {
            Button(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == ImageView::class.java) {
            // Trace for non-zero styles: the TextView, AppCompatTextView and Button tests fail and
            // this one holds. The result is the framework ImageView built with both style values,
            // not the AppCompat class that the unstyled chain returns.
            ImageView(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatImageView::class.java) {
            // AppCompat widgets have no four-argument constructor, so defStyleRes is dropped here
            // and only defStyleAttr takes effect.
            AppCompatImageView(context, null, defStyleAttr)
        } else if (ImageView::class.java == EditText::class.java) {
            EditText(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatEditText::class.java) {
            AppCompatEditText(context, null, defStyleAttr)
        } else if (ImageView::class.java == Spinner::class.java) {
            Spinner(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == ImageButton::class.java) {
            ImageButton(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatImageButton::class.java) {
            AppCompatImageButton(context, null, defStyleAttr)
        } else if (ImageView::class.java == CheckBox::class.java) {
            CheckBox(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatCheckBox::class.java) {
            AppCompatCheckBox(context, null, defStyleAttr)
        } else if (ImageView::class.java == RadioButton::class.java) {
            RadioButton(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatRadioButton::class.java) {
            AppCompatRadioButton(context, null, defStyleAttr)
        } else if (ImageView::class.java == CheckedTextView::class.java) {
            CheckedTextView(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AutoCompleteTextView::class.java) {
            AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == MultiAutoCompleteTextView::class.java) {
            MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == RatingBar::class.java) {
            RatingBar(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatRatingBar::class.java) {
            AppCompatRatingBar(context, null, defStyleAttr)
        } else if (ImageView::class.java == SeekBar::class.java) {
            SeekBar(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == AppCompatSeekBar::class.java) {
            AppCompatSeekBar(context, null, defStyleAttr)
        } else if (ImageView::class.java == ProgressBar::class.java) {
            ProgressBar(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == Space::class.java) {
            Space(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == RecyclerView::class.java) {
            // RecyclerView, Toolbar and FloatingActionButton also take three arguments, so
            // defStyleRes does not reach them.
            RecyclerView(context, null, defStyleAttr)
        } else if (ImageView::class.java == Toolbar::class.java) {
            Toolbar(context, null, defStyleAttr)
        } else if (ImageView::class.java == android.view.View::class.java) {
            // In View's four-argument constructor, defStyleRes is read only when defStyleAttr is 0
            // or missing from the theme.
            android.view.View(context, null, defStyleAttr, defStyleRes)
        } else if (ImageView::class.java == FloatingActionButton::class.java) {
            FloatingActionButton(context, null, defStyleAttr)
        } else if (ImageView::class.java == SwitchCompat::class.java) {
            SwitchView(context, null, defStyleAttr)
        } else if (ImageView::class.java == SlotView::class.java) {
            // SlotView is tested only in this chain; an unstyled request for it would fall through
            // to FallbackViewFactory.createView.
            SlotView(context, null, defStyleAttr, defStyleRes)
        } else {
            (FallbackViewFactory.createStyledView(ImageView::class.java, context, defStyleAttr, defStyleRes) as ImageView)
        }) as ImageView
    }
}
