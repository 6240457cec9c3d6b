/*
 * Builds a vertical sheet of tappable icon rows and a cancel button. Each row is an icon beside a
 * text view, and all four text views share one style binder. The first row is shown from the
 * start. The device row and the delete row, each with the thin line above it, stay hidden until
 * showDeviceRow or showDeleteRow is called. The rows are built as fields when the class is
 * constructed, and createRoot places those same instances into the root. The bottom padding of the
 * root follows the system-bar inset.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.endMargin
import app.ui.dsl.horizontalMargin
import app.ui.dsl.startMargin
import app.ui.dsl.verticalMargin
import app.view.setBackgroundColorRes
import app.view.setBackgroundRes
import app.view.setFontResource
import app.view.setTextRes
import com.yandex.passport.R
import fonts.FontFamily
import app.context.AppContextHolder
import view.binding.ViewBinder

internal class LogoutBottomSheetLayout(activity: Activity) : LazyRootView(activity) {
    /**
     * One binder instance applies the same text style to every text view below.
     */
    private val textStyle: ViewBinder = TextStyleApplier()

    val appTitle = textViewCustom {
        setTextRes(R.string.passport_logout_this_app)
        textStyle.bind(this)
    }

    /**
     * Property initializers run in declaration order, so appTitle must stay above this line;
     * moving it below would pass an uninitialized anchor.
     */
    val appRow: LinearLayout = createIconRow(R.drawable.passport_logout_app, appTitle)

    private val appSeparator = view {
        setBackgroundColorRes(R.color.passport_logout_separator)
    }

    val yandexAppsTitle = textViewCustom {
        setTextRes(R.string.passport_logout_yandex_apps)
        textStyle.bind(this)
    }

    val deviceRow: LinearLayout = createIconRow(R.drawable.passport_logout_device, yandexAppsTitle)

    private val deleteText = textViewCustom {
        setTextRes(R.string.passport_complete_deletion_button)
        textStyle.bind(this)
    }

    val deleteRow: LinearLayout = createIconRow(R.drawable.passport_delete_account, deleteText)

    private val deleteSeparator = view {
        setBackgroundColorRes(R.color.passport_logout_separator)
    }

    val cancelButton = textViewCustom {
        setTextRes(R.string.passport_reg_cancel)
        textStyle.bind(this)
        // Unlike the row labels, the cancel button also gets its own font and a rectangular
        // background.
        setFontResource(FontFamily)
        setBackgroundRes(R.drawable.passport_logout_button_rect)
        gravity = Gravity.CENTER
    }

    private fun createIconRow(iconRes: Int, anchor: View): LinearLayout =
        linearLayout {
            orientation = LinearLayout.HORIZONTAL
            // Converts dp to pixels with truncation: at density 1.5, 24dp becomes 36px and 12dp
            // becomes 18px.
            val horizontalPadding = (24 * AppContextHolder.displayMetrics().density).toInt()
            setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
            val verticalPadding = (12 * AppContextHolder.displayMetrics().density).toInt()
            // The second setPadding keeps the left and right values set by the first call and only
            // replaces top and bottom.
            setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
            setBackgroundRes(R.drawable.passport_logout_ripple)
            setWillNotDraw(false)

            imageView {
                setImageResource(iconRes)
            }.lparams {
                height = (44 * AppContextHolder.displayMetrics().density).toInt()
                width = (44 * AppContextHolder.displayMetrics().density).toInt()
            }

            // The text view fills the width left after the 44dp icon.
            initView(anchor) {
                lparams(matchParent, wrapContent)
            }
        }

    /**
     * The separator revealed here sits between the app row and the device row. Repeated calls
     * change nothing, and nothing hides the row again.
     */
    fun showDeviceRow() {
        deviceRow.isVisible = true
        appSeparator.isVisible = true
    }

    /**
     * The separator revealed here sits between the device row and the delete row.
     */
    fun showDeleteRow() {
        deleteSeparator.isVisible = true
        deleteRow.isVisible = true
    }

    override fun ContextProvider.createRoot(): LinearLayout =
        linearLayout {
            orientation = LinearLayout.VERTICAL

            // This 12dp top padding is reused below as a negative margin on the section image.
            val extraPadding = (12 * AppContextHolder.displayMetrics().density).toInt()
            setPadding(paddingLeft, extraPadding, paddingRight, paddingBottom)

            initView(appRow) {
                lparams(matchParent, wrapContent)
            }

            initView(appSeparator) {
                lparams {
                    width = matchParent
                    height = (1 * AppContextHolder.displayMetrics().density).toInt()

                    verticalMargin = (4 * AppContextHolder.displayMetrics().density).toInt()
                    // The line starts 16dp past the row icon's end, because 24dp of padding plus
                    // the 44dp icon is 68dp.
                    startMargin = (84 * AppContextHolder.displayMetrics().density).toInt()
                    endMargin = (24 * AppContextHolder.displayMetrics().density).toInt()
                }

                // Stays hidden until showDeviceRow runs.
                isVisible = false
            }

            initView(deviceRow) {
                lparams(matchParent, wrapContent)
                isVisible = false
            }

            initView(deleteSeparator) {
                lparams {
                    width = matchParent
                    height = (1 * AppContextHolder.displayMetrics().density).toInt()

                    verticalMargin = (4 * AppContextHolder.displayMetrics().density).toInt()
                    startMargin = (84 * AppContextHolder.displayMetrics().density).toInt()
                    endMargin = (24 * AppContextHolder.displayMetrics().density).toInt()
                }

                // Stays hidden until showDeleteRow runs.
                isVisible = false
            }

            initView(deleteRow) {
                lparams(matchParent, wrapContent)
                isVisible = false
            }

            imageView {
                setImageResource(R.drawable.passport_logout_section_separator)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams {
                width = matchParent
                height = wrapContent
                // The negative margin pulls the image up by the 12dp top padding, so it overlaps
                // the content above.
                topMargin = -extraPadding
            }

            initView(cancelButton) {
                lparams {
                    width = matchParent
                    height = (48 * AppContextHolder.displayMetrics().density).toInt()
                    horizontalMargin = (24 * AppContextHolder.displayMetrics().density).toInt()
                    bottomMargin = (24 * AppContextHolder.displayMetrics().density).toInt()
                }
            }

            // Pad the bottom of the sheet by the window inset and consume the insets.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Replaces the bottom padding with the system-bar inset; a 48px navigation bar
                // gives 48px of bottom padding, and a zero inset removes it.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    bottomInset,
                )
                // Returning CONSUMED stops the insets from being dispatched to the child views.
                WindowInsetsCompat.CONSUMED
            }
        }
}
