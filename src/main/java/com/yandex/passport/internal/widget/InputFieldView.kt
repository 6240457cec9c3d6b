package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/** A form's input field: the frame of the text field it holds ([editText]). */
class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The text field, the frame's first [EditText] child. */
    val editText: EditText
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<EditText>().first()
}
