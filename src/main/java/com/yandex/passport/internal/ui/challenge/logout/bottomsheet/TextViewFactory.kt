/*
 * Builds a text widget for a caller that holds a (Context, Int, Int) -> View function. The object
 * itself is that function, and it describes itself to Kotlin's function-reference machinery as
 * ViewFactory.createView with a (Context, int, int) to View JVM signature. invoke hands its three
 * arguments unchanged to createTextView, which splits on whether both style values are zero: the
 * unstyled path uses Context-only constructors, while the styled path passes a null attribute set
 * plus the style values. Because the compared class is fixed to TextView, the unstyled path
 * returns an AppCompatTextView and the styled path a framework TextView. The object holds no
 * state, so calls need no particular order.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evraro.slab.SlotView

import app.view.FallbackViewFactory
import app.view.ViewFactory
import app.widget.SwitchView
import kotlin.jvm.internal.FunctionReferenceImpl

// Generic view factory specialised for TextView: the class checks pick the concrete widget to build.
object TextViewFactory : FunctionReferenceImpl(3, ViewFactory::class.java,
    "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1), (Context, Int, Int) -> View {
  /**
   * Callers that see only the function type reach createTextView through this; the arguments keep
   * their order, so p2 is the style attribute and p3 the style resource.
   */
  override fun invoke(p1: Context, p2: Int, p3: Int): View = createTextView(p1, p2, p3)
  /**
   * The result is typed as View, but each when result is cast to TextView first;
   * createTextView(ctx, 0, 0) gives AppCompatTextView(ctx), while a nonzero attr in
   * createTextView(ctx, attr, 0) gives TextView(ctx, null, attr, 0).
   */
  fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
    // Only the pair (0, 0) selects the Context-only constructors; a single nonzero value, such as
    // (0, res), takes the styled branch so that the resource still reaches the constructor.
    if (defStyleAttr == 0 && defStyleRes == 0) {
      val viewCls = TextView::class.java
      return when {
        // Asking for either TextView or AppCompatTextView without a style yields the AppCompat
        // variant, and the constant class stops the when here.
        viewCls == AppCompatTextView::class.java || viewCls == TextView::class.java ->
            AppCompatTextView(context)
        viewCls == Button::class.java -> Button(context)
        viewCls == ImageView::class.java || viewCls == AppCompatImageView::class.java ->
            AppCompatImageView(context)
        // Here and in the CheckBox and RadioButton branches, the framework and AppCompat classes
        // share one branch and both build the AppCompat widget; the styled chain below gives each
        // class its own branch.
        viewCls == EditText::class.java || viewCls == AppCompatEditText::class.java -> AppCompatEditText(context)
        viewCls == Spinner::class.java -> Spinner(context)
        viewCls == ImageButton::class.java || viewCls == AppCompatImageButton::class.java ->
            AppCompatImageButton(context)
        viewCls == CheckBox::class.java || viewCls == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
        viewCls == RadioButton::class.java || viewCls == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
        viewCls == RadioGroup::class.java -> RadioGroup(context)
        viewCls == CheckedTextView::class.java -> CheckedTextView(context)
        viewCls == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
        viewCls == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
        viewCls == RatingBar::class.java || viewCls == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
        viewCls == SeekBar::class.java || viewCls == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
        viewCls == ProgressBar::class.java -> ProgressBar(context)
        viewCls == Space::class.java -> Space(context)
        viewCls == RecyclerView::class.java -> RecyclerView(context)
        viewCls == View::class.java -> View(context)
        viewCls == Toolbar::class.java -> Toolbar(context)
        viewCls == FloatingActionButton::class.java -> FloatingActionButton(context)
        // A SwitchCompat request builds SwitchView, both here and in the styled chain.
        viewCls == SwitchCompat::class.java -> SwitchView(context)
        else -> FallbackViewFactory.createView(viewCls, context)
      } as TextView
    } else {
      // Same constant class, but this chain tests TextView before AppCompatTextView, so styled
      // requests return a framework TextView rather than the AppCompatTextView of the unstyled
      // path.
      val viewCls = TextView::class.java
      return when {
        // With a null attribute set, styling comes only from defStyleAttr and defStyleRes.
        viewCls == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
        // AppCompat widgets have no constructor that takes a style resource, so the AppCompat
        // branches here pass defStyleAttr and drop defStyleRes; the RecyclerView, Toolbar,
        // FloatingActionButton and SwitchView branches also pass only defStyleAttr.
        viewCls == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
        viewCls == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
        viewCls == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
        viewCls == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
        viewCls == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
        viewCls == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
        viewCls == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
        viewCls == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
        viewCls == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
        viewCls == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
        viewCls == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
        viewCls == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
        viewCls == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
        viewCls == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
        viewCls == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        viewCls == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr,
            defStyleRes)
        viewCls == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
        viewCls == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
        viewCls == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
        viewCls == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
        viewCls == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
        viewCls == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
        viewCls == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
        viewCls == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
        viewCls == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
        viewCls == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
        viewCls == SwitchCompat::class.java -> SwitchView(context, null, defStyleAttr)
        // SlotView has a case only in this styled chain, while RadioGroup has a case only in the
        // unstyled chain.
        viewCls == SlotView::class.java -> SlotView(context, null, defStyleAttr, defStyleRes)
        else -> FallbackViewFactory.createStyledView(viewCls, context, defStyleAttr, defStyleRes)
      } as TextView
    }
  }
}
