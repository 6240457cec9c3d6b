/*
 * Builds the TextView that a view factory hands out, choosing the constructor by whether a style
 * was requested. invoke is the only entry point: it gets a Context, a default style attribute and
 * a default style resource, checks whether either style value is non-zero, and then matches the
 * fixed class TextView::class.java against a table of widget classes. With a style it builds a
 * plain platform TextView from both values; without one it builds an AppCompatTextView from the
 * context alone. The object has no fields, so calls need no order and can repeat.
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
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Declared as a function reference so it can be passed wherever a (Context, Int, Int) -> View is
 * expected. The constructor arguments give arity 3, ViewFactory as owner, createView as name and a
 * JVM signature taking a Context and two ints and returning a View; that is what the reference
 * reports about itself, while invoke below does the work.
 */
object TextViewFactory2 : FunctionReferenceImpl(3, ViewFactory::class.java, "createView",
    "createView(Landroid/content/Context;II)Landroid/view/View;", 1
), Function3<Context, Int, Int, View> {
    /**
     * Each call creates a new view and nothing is cached. attrs is always null, so the view takes
     * its values only from the theme and styles, never from XML attributes. The declared return
     * type is View, but the body casts to TextView.
     */
    override operator fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Either non-zero value selects the styled constructors, and only when both are 0 are the
        // context-only constructors used. Example: defStyleAttr 0 with a non-zero defStyleRes
        // still takes this branch because the test uses ||.
        val res = if (defStyleAttr != 0 || defStyleRes != 0) {
            // The subject is the fixed class TextView::class.java, and a when takes the first
            // branch whose class equals it. The match is by exact class, not by subclass, so the
            // result here comes from the TextView branch.
            when (TextView::class.java) {
                TextView::class.java -> {
                    // The four-argument platform constructor receives both values. If defStyleAttr
                    // is 0 or the theme has nothing for it, the view uses defStyleRes.
                    TextView(context, null, defStyleAttr, defStyleRes)
                }
                // AppCompat widgets here offer only a three-argument constructor, so defStyleRes
                // is not passed in these branches.
                AppCompatTextView::class.java -> {
                    AppCompatTextView(context, null, defStyleAttr)
                }
                Button::class.java -> {
                    Button(context, null, defStyleAttr, defStyleRes)
                }
                ImageView::class.java -> {
                    ImageView(context, null, defStyleAttr, defStyleRes)
                }
                AppCompatImageView::class.java -> {
                    AppCompatImageView(context, null, defStyleAttr)
                }
                EditText::class.java -> {
                    EditText(context, null, defStyleAttr, defStyleRes)
                }
                AppCompatEditText::class.java -> {
                    AppCompatEditText(context, null, defStyleAttr)
                }
                Spinner::class.java -> {
                    Spinner(context, null, defStyleAttr, defStyleRes)
                }
                ImageButton::class.java -> {
                    ImageButton(context, null, defStyleAttr, defStyleRes)
                }
                AppCompatImageButton::class.java -> {
                    AppCompatImageButton(context, null, defStyleAttr)
                }
                CheckBox::class.java -> {
                    CheckBox(context, null, defStyleAttr, defStyleRes)
                }
                AppCompatCheckBox::class.java -> {
                    AppCompatCheckBox(context, null, defStyleAttr)
                }
                RadioButton::class.java -> {
                    RadioButton(context, null, defStyleAttr, defStyleRes)
                }
                AppCompatRadioButton::class.java -> {
                    AppCompatRadioButton(context, null, defStyleAttr)
                }
                CheckedTextView::class.java -> {
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
                }
                AutoCompleteTextView::class.java -> {
                    AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                }
                MultiAutoCompleteTextView::class.java -> {
                    MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                }
                RatingBar::class.java -> {
                    RatingBar(context, null, defStyleAttr, defStyleRes)
                }
                AppCompatRatingBar::class.java -> {
                    AppCompatRatingBar(context, null, defStyleAttr)
                }
                SeekBar::class.java -> {
                    SeekBar(context, null, defStyleAttr, defStyleRes)
                }
                AppCompatSeekBar::class.java -> {
                    AppCompatSeekBar(context, null, defStyleAttr)
                }
                ProgressBar::class.java -> {
                    ProgressBar(context, null, defStyleAttr, defStyleRes)
                }
                Space::class.java -> {
                    Space(context, null, defStyleAttr, defStyleRes)
                }
                RecyclerView::class.java -> {
                    RecyclerView(context, null, defStyleAttr)
                }
                Toolbar::class.java -> {
                    Toolbar(context, null, defStyleAttr)
                }
                View::class.java -> {
                    View(context, null, defStyleAttr, defStyleRes)
                }
                FloatingActionButton::class.java -> {
                    FloatingActionButton(context, null, defStyleAttr)
                }
                SwitchCompat::class.java -> {
                    SwitchView(context, null, defStyleAttr)
                }
                SlotView::class.java -> {
                    SlotView(context, null, defStyleAttr, defStyleRes)
                }
                else -> {
                    // For a class that no branch names, creation is delegated with the same class,
                    // context and both style values. The result still goes through the TextView
                    // cast at the end.
                    FallbackViewFactory
                        .createView(
                            TextView::class.java,
                            context,
                            defStyleAttr, defStyleRes
                        )
                }
            }
        } else {
            // defaults only version
            when (TextView::class.java) {
                // On the defaults path, TextView and AppCompatTextView share one branch. A
                // TextView subject therefore yields the AppCompat subclass here, unlike the styled
                // path, which builds a plain TextView.
                TextView::class.java, AppCompatTextView::class.java -> {
                    // Only the context is given, so the widget falls back to its default style
                    // attribute from the theme.
                    AppCompatTextView(context)
                }
                Button::class.java -> {
                    Button(context)
                }
                ImageView::class.java, AppCompatImageView::class.java -> {
                    AppCompatImageView(context)
                }
                EditText::class.java, AppCompatEditText::class.java -> {
                    AppCompatEditText(context)
                }
                Spinner::class.java -> {
                    Spinner(context)
                }
                ImageButton::class.java, AppCompatImageButton::class.java -> {
                    AppCompatImageButton(context)
                }
                CheckBox::class.java, AppCompatCheckBox::class.java -> {
                    AppCompatCheckBox(context)
                }
                RadioButton::class.java, AppCompatRadioButton::class.java -> {
                    AppCompatRadioButton(context)
                }
                RadioGroup::class.java -> {
                    RadioGroup(context)
                }
                CheckedTextView::class.java -> {
                    CheckedTextView(context)
                }
                AutoCompleteTextView::class.java -> {
                    AutoCompleteTextView(context)
                }
                MultiAutoCompleteTextView::class.java -> {
                    MultiAutoCompleteTextView(context)
                }
                RatingBar::class.java, AppCompatRatingBar::class.java -> {
                    AppCompatRatingBar(context)
                }
                SeekBar::class.java, AppCompatSeekBar::class.java -> {
                    AppCompatSeekBar(context)
                }
                ProgressBar::class.java -> {
                    ProgressBar(context)
                }
                Space::class.java -> {
                    Space(context)
                }
                RecyclerView::class.java -> {
                    RecyclerView(context)
                }
                View::class.java -> {
                    View(context)
                }
                Toolbar::class.java -> {
                    Toolbar(context)
                }
                FloatingActionButton::class.java -> {
                    FloatingActionButton(context)
                }
                SwitchCompat::class.java -> {
                    SwitchView(context)
                }
                else -> {
                    // Same delegation as on the styled path, but with no style values.
                    FallbackViewFactory
                        .createView(TextView::class.java, context)
                }
            }
        }
        // For this subject both paths produce a TextView or a subclass, so the cast succeeds. A
        // view of another type, from a branch or from FallbackViewFactory, would make it throw
        // ClassCastException.
        return res as TextView
    }
}
