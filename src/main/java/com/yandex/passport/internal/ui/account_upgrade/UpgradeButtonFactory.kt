/*
 * Builds a FrameLayout root holding a spinner view and the overlay that showSpinnerOverlay
 * returns, then sizes that overlay to wrap its width, take a 50 dp height and sit centred.
 * createRoot makes the themed root and attaches it to the provider when the provider can take it.
 * It then creates the spinner through ViewCreator5, adds it to the root and hands it with isWide
 * to showSpinnerOverlay. The spinner is attached before the overlay is made, and the layout params
 * are set last, once the overlay is in the root. ViewCreator5 picks a constructor by comparing one
 * fixed class against a table of widget classes.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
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
import com.yandex.passport.common.ui.view.CommonSpinner
import com.yandex.passport.common.ui.view.showSpinnerOverlay

import app.context.AppContextHolder
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.FrameLayoutComponent
import app.widget.SwitchView
import app.view.FallbackViewFactory
import app.view.ViewAttachable
import app.view.wrapWithTheme

/**
 * isWide is read only in createRoot, where it is passed unchanged to showSpinnerOverlay.
 */
internal class UpgradeButtonFactory(context: Context, private val isWide: Boolean) : LazyRootView(context) {
    override fun ContextProvider.createRoot(): FrameLayout {
        // The root gets its own themed context, and the spinner later gets a themed copy of
        // root.ctx.
        val root = FrameLayoutComponent(wrapWithTheme(this.ctx, 0), 0, 0)
        // The root is attached to the provider only when the provider implements ViewAttachable;
        // otherwise it is only returned.
        if (this is ViewAttachable) {
            this.attach(root)
        }
        // The overlay is given root.context, captured here, rather than the themed context made
        // for the spinner.
        val rootContext = root.context
        // Both style arguments are 0, so from here createView5 always takes its first, unstyled
        // chain.
        val view = ViewCreator5(wrapWithTheme(root.ctx, 0), 0, 0)
        with(root) { view.attachView() }
        // invoke is typed to return View, so this cast restores the CommonSpinner type that
        // createView5 already enforced.
        val spinner = view as CommonSpinner
        val overlay = showSpinnerOverlay(rootContext, isWide, spinner)
        // The parent check keeps the overlay from being added again when showSpinnerOverlay
        // returns a view that is already in a hierarchy.
        with(root) { if (overlay.parent == null) overlay.attachView() }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the cast relies on the root, a FrameLayout,
        // handing back FrameLayout params.
        val params = root.createLayoutParams(-2, -2) as FrameLayout.LayoutParams
        params.width = -2
        // Converts 50 dp to pixels and truncates: density 2.0 gives 100 px, and density 2.75 gives
        // 137.5, stored as 137.
        params.height = (50 * AppContextHolder.displayMetrics().density).toInt()
        // 17 is Gravity.CENTER, which centres the overlay both horizontally and vertically inside
        // the root.
        params.gravity = 17
        // The params are assigned after the overlay is attached, so they replace any params it was
        // added with.
        overlay.layoutParams = params
        return root
    }

    // Instantiates a CommonSpinner, honouring the style attributes when any are given.
    private object ViewCreator5 : Function3<Context, Int, Int, View> {
        /**
         * invoke only forwards to createView5, so the object can be called like a function, as
         * createRoot does.
         */
        override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            return createView5(context, defStyleAttr, defStyleRes)
        }

        /**
         * viewClass is fixed to CommonSpinner and compared by exact class equality, not by
         * subclassing. Unless CommonSpinner names one of the listed classes, both chains therefore
         * end in FallbackViewFactory.createView. When both style values are 0, the first chain
         * uses one-argument constructors and picks AppCompat variants for several framework
         * classes; otherwise the second chain passes the style values on.
         */
        fun createView5(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
            val viewClass: Class<out View> = CommonSpinner::class.java
            // The plain chain needs both values to be 0: a nonzero defStyleRes with defStyleAttr 0
            // still goes to the styled chain.
            val view = if (defStyleAttr == 0 && defStyleRes == 0) if (viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java) {
                AppCompatTextView(context)
            }
            else if (viewClass == Button::class.java) {
                Button(context)
            }
            else if (viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java) {
                AppCompatImageView(context)
            }
            else if (viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java) {
                AppCompatEditText(context)
            }
            else if (viewClass == Spinner::class.java) {
                Spinner(context)
            }
            else if (viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java) {
                AppCompatImageButton(context)
            }
            else if (viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context)
            }
            else if (viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context)
            }
            else if (viewClass == RadioGroup::class.java) {
                RadioGroup(context)
            }
            else if (viewClass == CheckedTextView::class.java) {
                CheckedTextView(context)
            }
            else if (viewClass == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            }
            else if (viewClass == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            }
            else if (viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context)
            }
            else if (viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context)
            }
            else if (viewClass == ProgressBar::class.java) {
                ProgressBar(context)
            }
            else if (viewClass == Space::class.java) {
                Space(context)
            }
            else if (viewClass == RecyclerView::class.java) {
                RecyclerView(context)
            }
            else if (viewClass == View::class.java) {
                View(context)
            }
            else if (viewClass == Toolbar::class.java) {
                Toolbar(context)
            }
            else if (viewClass == FloatingActionButton::class.java) {
                FloatingActionButton(context)
            }
            else if (viewClass == SwitchCompat::class.java) {
                // A SwitchCompat request yields a SwitchView in both chains.
                SwitchView(context)
            }
            else {
                // Any class not in the table goes to FallbackViewFactory with only the context.
                FallbackViewFactory.createView(viewClass, context)
            } else
                if (viewClass == TextView::class.java) {
                    TextView(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatTextView::class.java) {
                    // The AppCompat constructors take no defStyleRes, so these branches drop it
                    // and use only defStyleAttr.
                    AppCompatTextView(context, null, defStyleAttr)
                }
                else if (viewClass == Button::class.java) {
                    Button(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == ImageView::class.java) {
                    ImageView(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatImageView::class.java) {
                    AppCompatImageView(context, null, defStyleAttr)
                }
                else if (viewClass == EditText::class.java) {
                    EditText(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatEditText::class.java) {
                    AppCompatEditText(context, null, defStyleAttr)
                }
                else if (viewClass == Spinner::class.java) {
                    Spinner(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == ImageButton::class.java) {
                    ImageButton(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context, null, defStyleAttr)
                }
                else if (viewClass == CheckBox::class.java) {
                    CheckBox(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context, null, defStyleAttr)
                }
                else if (viewClass == RadioButton::class.java) {
                    RadioButton(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context, null, defStyleAttr)
                }
                else if (viewClass == CheckedTextView::class.java) {
                    CheckedTextView(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(
                        context,
                        null,
                        defStyleAttr,
                        defStyleRes
                    )
                }
                else if (viewClass == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(
                        context,
                        null,
                        defStyleAttr,
                        defStyleRes
                    )
                }
                else if (viewClass == RatingBar::class.java) {
                    RatingBar(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context, null, defStyleAttr)
                }
                else if (viewClass == SeekBar::class.java) {
                    SeekBar(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context, null, defStyleAttr)
                }
                else if (viewClass == ProgressBar::class.java) {
                    ProgressBar(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == Space::class.java) {
                    Space(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == RecyclerView::class.java) {
                    RecyclerView(context, null, defStyleAttr)
                }
                else if (viewClass == Toolbar::class.java) {
                    Toolbar(context, null, defStyleAttr)
                }
                else if (viewClass == View::class.java) {
                    View(context, null, defStyleAttr, defStyleRes)
                }
                else if (viewClass == FloatingActionButton::class.java) {
                    FloatingActionButton(context, null, defStyleAttr)
                }
                else if (viewClass == SwitchCompat::class.java) {
                    SwitchView(context, null, defStyleAttr)
                }
                else if (viewClass == SlotView::class.java) {
                    // SlotView is matched only in the styled chain; with both styles 0 it falls
                    // through to FallbackViewFactory.
                    SlotView(context, null, defStyleAttr, defStyleRes)
                }
                else {
                    FallbackViewFactory.createView(
                        viewClass,
                        context,
                        defStyleAttr,
                        defStyleRes
                    )
                }
            // This cast throws ClassCastException if the chosen branch built a view that is not a
            // CommonSpinner.
            return view as CommonSpinner
        }
    }
}
