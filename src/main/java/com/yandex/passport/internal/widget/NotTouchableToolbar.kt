/*
 * A toolbar whose own touch handling never consumes an event, so touches on its empty area reach
 * the views behind it.
 */
package com.yandex.passport.internal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.R
import androidx.appcompat.widget.Toolbar

internal class NotTouchableToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.toolbarStyle) :
    Toolbar(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Children still receive their own touches; only the toolbar itself declines them.
        return false
    }
}
