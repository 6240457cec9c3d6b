/*
 * Chip group that caps its height at maxLines rows by removing trailing chips while measuring, and
 * removed chips stay removed.
 */
package com.yandex.passport.internal.badges

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.core.view.children
import com.google.android.material.chip.ChipGroup

@SuppressLint("RestrictedApi")
class MaxLinesChipGroup @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.chipGroupStyle
) : ChipGroup(context, attrs, defStyleAttr) {

    var maxLines: Int = Int.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxChildHeight = children.maxOfOrNull { it.measuredHeight } ?: 0
        // This is computed in Long so the default Int.MAX_VALUE does not overflow. With 32 px
        // chips, maxLines 2, 8 px spacing and no padding, the cap is 72 px.
        val maxHeight = maxChildHeight.toLong() * maxLines + lineSpacing.toLong() * (maxLines - 1) + paddingTop + paddingBottom
        // Drop trailing children until the group fits into maxLines rows
        while (measuredHeight > maxHeight && childCount > 0) {
            removeViewInLayout(getChildAt(childCount - 1))
            // Measuring again after each removal lets the loop test the new wrapped height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
