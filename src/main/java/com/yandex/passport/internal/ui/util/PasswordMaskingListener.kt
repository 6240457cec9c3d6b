package com.yandex.passport.internal.ui.util

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/** A click that shows the password in [editText], or masks it again; the cursor stays at the end. */
class PasswordMaskingListener(private val editText: EditText) : View.OnClickListener {

    override fun onClick(v: View) {
        val masked = editText.transformationMethod is PasswordTransformationMethod
        editText.transformationMethod =
            if (masked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        editText.setSelection(editText.text.length)
    }
}
