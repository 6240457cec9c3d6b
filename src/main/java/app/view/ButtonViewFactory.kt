/*
 * Builds the back button used by loading screens by matching a requested widget class against a
 * table of platform, AppCompat, RecyclerView, Toolbar and Material classes, then casting the
 * result to Button. When both style arguments are zero it calls the plain context constructors.
 * Otherwise it calls the styled constructors with null attributes. Classes missing from either
 * table go to FallbackViewFactory. The requested class is fixed to Button, so callers get a Button
 * from the Button branch on either path.
 */
package app.view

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
import app.view.FallbackViewFactory
import app.widget.SwitchView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

object ViewFactory {
    @JvmStatic
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): Button {
        // The requested view type, matched against the known widget classes
        val viewClass: Class<*> = Button::class.java
        // The unstyled path needs both style arguments to be zero, and a nonzero value in either
        // one selects the styled constructors. For example, createView(ctx, 0, 0) runs
        // Button(context), while createView(ctx, someAttr, 0) runs Button(context, null, someAttr,
        // 0).
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // Without a style, plain platform classes such as TextView, ImageView and EditText are
            // built as their AppCompat subclasses. Matching compares Class objects for equality,
            // so a subclass that is not listed falls through to the fallback.
            val result = when (viewClass) {
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                // This is the branch taken, because viewClass is Button.
                Button::class.java -> Button(context)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(
                    context
                )
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
                // Spinner, RadioGroup, CheckedTextView and the auto-complete views have no
                // AppCompat substitute in this table and are built as platform classes.
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(
                    context
                )
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                RadioGroup::class.java -> RadioGroup(context)
                CheckedTextView::class.java -> CheckedTextView(context)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ProgressBar::class.java -> ProgressBar(context)
                Space::class.java -> Space(context)
                RecyclerView::class.java -> RecyclerView(context)
                android.view.View::class.java -> android.view.View(context)
                Toolbar::class.java -> Toolbar(context)
                FloatingActionButton::class.java -> FloatingActionButton(context)
                // Requests for SwitchCompat are served by the app's own SwitchView rather than by
                // SwitchCompat itself.
                SwitchCompat::class.java -> SwitchView(context)
                else -> FallbackViewFactory.createView(
                    Button::class.java,
                    context
                )
            }
            // The cast matches the declared return type; with viewClass set to Button, the value
            // is already a Button.
            result as Button
        } else {
            // With a style, each class maps to itself, and the null attributes mean all styling
            // comes from defStyleAttr and defStyleRes.
            val result = when (viewClass) {
                TextView::class.java -> TextView(
                    context,
                    null,
                    defStyleAttr,
                    defStyleRes
                )
                // AppCompat widgets have no four-argument constructor, so defStyleRes is not
                // applied to them. The calls for RecyclerView, Toolbar, FloatingActionButton and
                // SwitchView here likewise pass only defStyleAttr.
                AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                // This is the branch taken, and both style values reach the platform Button
                // constructor.
                Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                AppCompatImageView::class.java -> AppCompatImageView(context,
                    null,
                    defStyleAttr)
                EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                AppCompatEditText::class.java -> AppCompatEditText(context,
                        null,
                        defStyleAttr)
                Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                AppCompatImageButton::class.java -> AppCompatImageButton(
                    context,
                    null,
                    defStyleAttr
                )
                CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(
                    context, null, defStyleAttr, defStyleRes
                )
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                    context, null, defStyleAttr, defStyleRes
                )
                RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                android.view.View::class.java -> android.view.View(context, null, defStyleAttr, defStyleRes)
                FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
                // SlotView appears only in the styled table, so an unstyled SlotView request would
                // go to the fallback.
                SlotView::class.java -> SlotView(context,
                    null,
                    defStyleAttr,
                    defStyleRes)
                else -> FallbackViewFactory.createStyledView(
                    Button::class.java,
                    context,
                    defStyleAttr,
                    defStyleRes
                )
            }
            // This is the same cast as on the unstyled path; the styled Button branch also yields
            // a Button.
            result as Button
        }
    }
}
