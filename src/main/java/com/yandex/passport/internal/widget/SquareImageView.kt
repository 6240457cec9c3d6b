/*
 * An image view that is measured as a square whose side follows its width.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both dimensions makes the height match the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
