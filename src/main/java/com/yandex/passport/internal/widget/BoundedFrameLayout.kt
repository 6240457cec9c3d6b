/*
 * Limits the area its children are laid out in to a maximum width and height read from XML
 * attributes, and centres that area by adding padding. The padding is recomputed on every measure
 * pass, before the frame layout measures its children.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.yandex.passport.R

class BoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val maxWidth: Float
    private val maxHeight: Float

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.PassportBoundedFrameLayout, 0, 0)
        // Without the attribute the limit is Float.MAX_VALUE, so that side is never bounded.
        maxWidth = attributes.getDimension(R.styleable.PassportBoundedFrameLayout_passport_maxWidth, Float.MAX_VALUE)
        maxHeight = attributes.getDimension(R.styleable.PassportBoundedFrameLayout_passport_maxHeight, Float.MAX_VALUE)

        // children may draw over the padding and the bounds of this frame
        clipToPadding = false
        clipChildren = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var paddingLeft = this.paddingLeft
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        if (width.toFloat() > maxWidth) {
            // Example: a measured width of 1000 px with a 600 px limit gives 200 px of padding on
            // each side, leaving 600 px for the children.
            val horizontalPadding = ((width - maxWidth) / 2).toInt()
            paddingLeft = horizontalPadding
        }
        var paddingTop = this.paddingTop
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (height.toFloat() > maxHeight) {
            val verticalPadding = ((height - maxHeight) / 2).toInt()
            paddingTop = verticalPadding
        }
        // Right reuses the left value and bottom reuses the top value. When a side is within its
        // limit, the current left or top padding is kept and copied to the opposite side.
        setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
